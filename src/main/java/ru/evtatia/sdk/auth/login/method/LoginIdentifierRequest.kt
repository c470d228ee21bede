/*
 * Request to start a login by identifier, which sends the origin and an optional
 * loginOauthProcessId.
 */
package ru.evtatia.sdk.auth.login.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.Origin

/**
 * The LoginRequest constructor fixes type to IDENTIFIER; loginOauthProcessId may be null.
 */
internal data class LoginIdentifierRequest(
    @SerializedName("origin")
    val origin: Origin,
    @SerializedName("loginOauthProcessId")
    val loginOauthProcessId: String?
) : LoginRequest(Type.IDENTIFIER)
