package ru.evtatia.sdk.auth.sessionTicket.method

import com.google.gson.annotations.SerializedName

/**
 * The session ticket to verify.
 */
data class SessionTicketVerifyRequest(
    @SerializedName("sessionTicket")
    val sessionTicket: String
)
