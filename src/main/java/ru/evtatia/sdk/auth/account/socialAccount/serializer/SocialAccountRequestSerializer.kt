/*
 * Serializes a social-account request through its concrete subtype, chosen from oauthService, so
 * Gson writes the Sber or Apple request's own fields.
 */
package ru.evtatia.sdk.auth.account.socialAccount.serializer

import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import ru.evtatia.sdk.auth.account.socialAccount.method.SocialAccountAppleRequest
import ru.evtatia.sdk.auth.account.socialAccount.method.SocialAccountRequest
import ru.evtatia.sdk.auth.account.socialAccount.method.SocialAccountSberRequest
import ru.evtatia.sdk.auth.account.socialAccount.model.OauthServiceProvider

internal class SocialAccountRequestSerializer : JsonSerializer<SocialAccountRequest> {

    // Serializes the request as its concrete subtype, chosen by its oauth service
    override fun serialize(
        src: SocialAccountRequest,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
        // The when has no else, so adding a provider to OauthServiceProvider stops compilation
        // until a branch is added. Each cast throws ClassCastException when the service and the
        // object's class do not match.
        return when (src.oauthService) {
            OauthServiceProvider.SBER -> context.serialize(src as SocialAccountSberRequest)
            OauthServiceProvider.APPLE -> context.serialize(src as SocialAccountAppleRequest)
        }
    }
}
