/*
 * Resolves a resend response to its error or success form by checking whether the object has an
 * "error" member. The same element is then passed back to the Gson context to be read as that
 * concrete class.
 */
package ru.evtatia.sdk.auth.account.phoneChange.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ru.evtatia.sdk.auth.account.phoneChange.method.PhoneChangeConfirmPhoneResendErrorResponse
import ru.evtatia.sdk.auth.account.phoneChange.method.PhoneChangeConfirmPhoneResendResponse
import ru.evtatia.sdk.auth.account.phoneChange.method.PhoneChangeConfirmPhoneResendSuccessResponse
import java.lang.reflect.Type

private const val MEMBER_ERROR = "error"

internal class ConfirmPhoneResendResponseDeserializer: JsonDeserializer<PhoneChangeConfirmPhoneResendResponse> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): PhoneChangeConfirmPhoneResendResponse {
        // Presence alone decides: an "error" key holding null, an empty string or an object all
        // pick the error class. Input that is not a JSON object throws from asJsonObject.
        return if (json.asJsonObject.has(MEMBER_ERROR)) {
            context.deserialize(json, PhoneChangeConfirmPhoneResendErrorResponse::class.java)
        } else {
            context.deserialize(json, PhoneChangeConfirmPhoneResendSuccessResponse::class.java)
        }
    }
}
