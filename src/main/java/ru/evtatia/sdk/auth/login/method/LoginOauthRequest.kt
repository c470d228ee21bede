/*
 * Request to start an OAuth login, which names the origin, the OAuth service provider and an
 * applicationId.
 */
package ru.evtatia.sdk.auth.login.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.Origin
import ru.evtatia.sdk.auth.account.socialAccount.model.OauthServiceProvider

/**
 * Unlike LoginIdentifierRequest, every field here is non-null; the superclass constructor fixes
 * type to OAUTH for the "type" field.
 */
data class LoginOauthRequest(
    @SerializedName("origin")
    val origin: Origin,
    @SerializedName("oauthService")
    val oauthService: OauthServiceProvider,
    @SerializedName("applicationId")
    val applicationId: String,
) : LoginRequest(Type.OAUTH)
