/*
 * Sealed base for connect-social-account requests, where each subclass pins its provider in
 * oauthService and supplies applicationId and clientId.
 */
package ru.evtatia.sdk.auth.account.socialAccount.method

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.account.socialAccount.model.OauthServiceProvider
import ru.evtatia.sdk.auth.account.socialAccount.serializer.SocialAccountRequestSerializer

/**
 * Gson writes this type through SocialAccountRequestSerializer instead of its default reflection.
 */
@JsonAdapter(SocialAccountRequestSerializer::class)
internal sealed class SocialAccountRequest(
    @SerializedName("oauthService") val oauthService: OauthServiceProvider
) {
    abstract val applicationId: String
    abstract val clientId: String
}
