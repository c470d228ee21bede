/*
 * Reads an enter-OAuth-code answer as EnterOauthCodeErrorResponse when the object holds an "error"
 * key, and as EnterOauthCodeSuccessResponse otherwise.
 */
package ru.evtatia.sdk.auth.account.socialAccount.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import ru.evtatia.sdk.auth.account.socialAccount.method.EnterOauthCodeErrorResponse
import ru.evtatia.sdk.auth.account.socialAccount.method.EnterOauthCodeResponse
import ru.evtatia.sdk.auth.account.socialAccount.method.EnterOauthCodeSuccessResponse

private const val MEMBER_ERROR = "error"

internal class EnterOauthCodeResponseDeserializer : JsonDeserializer<EnterOauthCodeResponse> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): EnterOauthCodeResponse {
        // The value of "error" is not inspected here. Whatever it holds, even null, is left to the
        // error class's own reading through the context.
        return if (json.asJsonObject.has(MEMBER_ERROR)) {
            context.deserialize(json, EnterOauthCodeErrorResponse::class.java)
        } else {
            context.deserialize(json, EnterOauthCodeSuccessResponse::class.java)
        }
    }
}
