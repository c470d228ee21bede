/*
 * Writes a login OAuth-code request as its Sber or Apple subtype, chosen by the request's
 * oauthService, so Gson emits the fields of that subtype.
 */
package ru.evtatia.sdk.auth.login.serializer

import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import ru.evtatia.sdk.auth.account.socialAccount.model.OauthServiceProvider
import ru.evtatia.sdk.auth.login.method.LoginEnterOauthCodeRequest
import ru.evtatia.sdk.auth.login.method.LoginEnterOauthCodeSberRequest
import ru.evtatia.sdk.auth.login.method.LoginEnterOauthCodeAppleRequest

internal class LoginEnterOauthCodeRequestSerializer : JsonSerializer<LoginEnterOauthCodeRequest> {

    // Serializes the request as its concrete subtype, chosen by its oauth service
    override fun serialize(
        src: LoginEnterOauthCodeRequest,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
        // This when has no else, so a new provider breaks compilation here. A mismatched
        // oauthService and subtype throws ClassCastException at the cast.
        return when (src.oauthService) {
            OauthServiceProvider.SBER -> context.serialize(src as LoginEnterOauthCodeSberRequest)
            OauthServiceProvider.APPLE -> context.serialize(src as LoginEnterOauthCodeAppleRequest)
        }
    }
}
