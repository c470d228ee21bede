/*
 * Sber connect request with the same fields as the Apple one, but it fixes oauthService to SBER
 * through the parent constructor.
 */
package ru.evtatia.sdk.auth.account.socialAccount.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.account.socialAccount.model.OauthServiceProvider

internal data class SocialAccountSberRequest(
    @SerializedName("applicationId") override val applicationId: String,
    @SerializedName("clientId") override val clientId: String
) : SocialAccountRequest(OauthServiceProvider.SBER)
