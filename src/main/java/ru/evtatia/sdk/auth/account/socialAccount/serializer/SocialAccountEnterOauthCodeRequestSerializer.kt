/*
 * Writes an OAuth-code request for a social account by switching on its oauthService. Gson
 * serializes it as the Sber request type, and the Apple case is rejected.
 */
package ru.evtatia.sdk.auth.account.socialAccount.serializer

import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import ru.evtatia.sdk.auth.account.socialAccount.method.SocialAccountEnterOauthCodeRequest
import ru.evtatia.sdk.auth.account.socialAccount.method.SocialAccountEnterOauthCodeSberRequest
import ru.evtatia.sdk.auth.account.socialAccount.model.OauthServiceProvider

internal class SocialAccountEnterOauthCodeRequestSerializer : JsonSerializer<SocialAccountEnterOauthCodeRequest> {

    // Serializes the request as its concrete subtype, chosen by its oauth service; only Sber has
    // an oauth code request.
    override fun serialize(
        src: SocialAccountEnterOauthCodeRequest,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
        return when (src.oauthService) {
            // The cast only checks that the object really is the Sber subtype and throws
            // ClassCastException if oauthService disagrees. context.serialize writes by the
            // runtime class.
            OauthServiceProvider.SBER -> context.serialize(src as SocialAccountEnterOauthCodeSberRequest)
            OauthServiceProvider.APPLE -> throw IllegalArgumentException("no oauth code request for ${src.oauthService}")
        }
    }
}
