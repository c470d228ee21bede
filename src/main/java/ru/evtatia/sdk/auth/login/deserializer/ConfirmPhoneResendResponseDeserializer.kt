/*
 * Chooses the error or success phone-resend reply type from whether the JSON object has an "error"
 * key. The context fills the chosen class from all members. asJsonObject throws for arrays,
 * primitives or JSON null.
 */
package ru.evtatia.sdk.auth.login.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import ru.evtatia.sdk.auth.login.method.LoginConfirmPhoneResendErrorResponse
import ru.evtatia.sdk.auth.login.method.LoginConfirmPhoneResendResponse
import ru.evtatia.sdk.auth.login.method.LoginConfirmPhoneResendSuccessResponse

private const val MEMBER_ERROR = "error"

internal class ConfirmPhoneResendResponseDeserializer : JsonDeserializer<LoginConfirmPhoneResendResponse> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): LoginConfirmPhoneResendResponse {
        // A concrete subtype is passed rather than typeOfT, so the context decodes into that class
        // directly.
        return if (json.asJsonObject.has(MEMBER_ERROR)) {
            context.deserialize(json, LoginConfirmPhoneResendErrorResponse::class.java)
        } else {
            context.deserialize(json, LoginConfirmPhoneResendSuccessResponse::class.java)
        }
    }
}
