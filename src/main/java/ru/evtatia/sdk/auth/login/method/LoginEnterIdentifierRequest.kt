package ru.evtatia.sdk.auth.login.method

import com.google.gson.annotations.SerializedName

/**
 * The identifier (phone, e-mail or login) the user typed on the identifier step.
 */
internal data class LoginEnterIdentifierRequest(
    @SerializedName("value")
    val value: String
)
