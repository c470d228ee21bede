/*
 * Sber OAuth-code submission that fixes oauthService to SBER through the parent and carries state
 * and redirectUrl alongside the code.
 */
package ru.evtatia.sdk.auth.account.socialAccount.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.account.socialAccount.model.OauthServiceProvider

internal data class SocialAccountEnterOauthCodeSberRequest(
    @SerializedName("code") override val code: String,
    @SerializedName("state") val state: String,
    @SerializedName("redirectUrl") val redirectUrl: String
) : SocialAccountEnterOauthCodeRequest(OauthServiceProvider.SBER)
