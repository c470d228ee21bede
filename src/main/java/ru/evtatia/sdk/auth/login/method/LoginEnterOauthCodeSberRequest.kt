/*
 * Request that sends an OAuth authorization code, along with its state and redirect URL, for the
 * SBER provider.
 */
package ru.evtatia.sdk.auth.login.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.account.socialAccount.model.OauthServiceProvider

/**
 * The superclass constructor fixes the provider to SBER, so callers give only code, state and
 * redirectUrl; code overrides a member declared by LoginEnterOauthCodeRequest.
 */
data class LoginEnterOauthCodeSberRequest(
    @SerializedName("code")
    override val code: String,
    @SerializedName("state")
    val state: String,
    @SerializedName("redirectUrl")
    val redirectUrl: String,
) : LoginEnterOauthCodeRequest(OauthServiceProvider.SBER)
