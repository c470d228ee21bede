/*
 * Sealed base for OAuth-code submissions, where each subclass fixes its provider in oauthService
 * and supplies the code.
 */
package ru.evtatia.sdk.auth.account.socialAccount.method

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.account.socialAccount.model.OauthServiceProvider
import ru.evtatia.sdk.auth.account.socialAccount.serializer.SocialAccountEnterOauthCodeRequestSerializer

/**
 * Gson writes this type through SocialAccountEnterOauthCodeRequestSerializer instead of its
 * default reflection.
 */
@JsonAdapter(SocialAccountEnterOauthCodeRequestSerializer::class)
internal sealed class SocialAccountEnterOauthCodeRequest(
    @SerializedName("oauthService") val oauthService: OauthServiceProvider
) {
    abstract val code: String
}
