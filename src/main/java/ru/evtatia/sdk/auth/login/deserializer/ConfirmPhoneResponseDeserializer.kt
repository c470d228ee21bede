/*
 * Routes a confirm-phone reply to its error class if the object contains an "error" member, and to
 * its success class if not. The context then decodes every field. Non-object input fails in
 * asJsonObject.
 */
package ru.evtatia.sdk.auth.login.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import ru.evtatia.sdk.auth.login.method.LoginConfirmPhoneErrorResponse
import ru.evtatia.sdk.auth.login.method.LoginConfirmPhoneResponse
import ru.evtatia.sdk.auth.login.method.LoginConfirmPhoneSuccessResponse

private const val MEMBER_ERROR = "error"

internal class ConfirmPhoneResponseDeserializer : JsonDeserializer<LoginConfirmPhoneResponse> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): LoginConfirmPhoneResponse {
        // A reply holding both error and success fields still becomes the error type.
        return if (json.asJsonObject.has(MEMBER_ERROR)) {
            context.deserialize(json, LoginConfirmPhoneErrorResponse::class.java)
        } else {
            context.deserialize(json, LoginConfirmPhoneSuccessResponse::class.java)
        }
    }
}
