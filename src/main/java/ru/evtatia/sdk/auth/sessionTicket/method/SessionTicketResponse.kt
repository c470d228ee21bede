package ru.evtatia.sdk.auth.sessionTicket.method

import com.google.gson.annotations.SerializedName

/**
 * A session ticket issued by the server.
 */
data class SessionTicketResponse(
    @SerializedName("sessionTicket")
    val sessionTicket: String
)
