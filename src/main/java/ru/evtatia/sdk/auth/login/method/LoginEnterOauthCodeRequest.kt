/*
 * Sealed base for OAuth code login requests, written by Gson through
 * LoginEnterOauthCodeRequestSerializer; each subclass fixes oauthService.
 */
package ru.evtatia.sdk.auth.login.method

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.account.socialAccount.model.OauthServiceProvider
import ru.evtatia.sdk.auth.login.serializer.LoginEnterOauthCodeRequestSerializer

@JsonAdapter(LoginEnterOauthCodeRequestSerializer::class)
sealed class LoginEnterOauthCodeRequest(
    @SerializedName("oauthService") val oauthService: OauthServiceProvider
) {
    /**
     * Abstract so each subclass declares it in its constructor, as LoginEnterOauthCodeAppleRequest
     * does.
     */
    abstract val code: String
}
