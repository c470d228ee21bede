/*
 * OAuth code request bound to the APPLE provider; its constructor property overrides the base's
 * abstract code.
 */
package ru.evtatia.sdk.auth.login.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.account.socialAccount.model.OauthServiceProvider

data class LoginEnterOauthCodeAppleRequest(
    @SerializedName("code") override val code: String
) : LoginEnterOauthCodeRequest(OauthServiceProvider.APPLE)
