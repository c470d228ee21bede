/*
 * Apple connect request that fixes oauthService to APPLE through the parent constructor, so
 * callers supply only applicationId and clientId.
 */
package ru.evtatia.sdk.auth.account.socialAccount.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.account.socialAccount.model.OauthServiceProvider

internal data class SocialAccountAppleRequest(
    @SerializedName("applicationId") override val applicationId: String,
    @SerializedName("clientId") override val clientId: String
) : SocialAccountRequest(OauthServiceProvider.APPLE)
