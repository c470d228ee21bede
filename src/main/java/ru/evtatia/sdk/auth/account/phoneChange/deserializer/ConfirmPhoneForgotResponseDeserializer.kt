/*
 * Chooses between the error and success forms of the forgot-confirmation response by whether the
 * object has an "error" member. The Gson context then reads the whole object as the chosen type.
 */
package ru.evtatia.sdk.auth.account.phoneChange.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ru.evtatia.sdk.auth.account.phoneChange.method.PhoneChangeConfirmPhoneForgotErrorResponse
import ru.evtatia.sdk.auth.account.phoneChange.method.PhoneChangeConfirmPhoneForgotResponse
import ru.evtatia.sdk.auth.account.phoneChange.method.PhoneChangeConfirmPhoneForgotSuccessResponse
import java.lang.reflect.Type

private const val MEMBER_ERROR = "error"

internal class ConfirmPhoneForgotResponseDeserializer: JsonDeserializer<PhoneChangeConfirmPhoneForgotResponse> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): PhoneChangeConfirmPhoneForgotResponse {
        // Only the key is tested, not its value, so {"error": null} still yields the error
        // response and {} yields the success one. A non-object element makes asJsonObject throw.
        return if (json.asJsonObject.has(MEMBER_ERROR)) {
            context.deserialize(json, PhoneChangeConfirmPhoneForgotErrorResponse::class.java)
        } else {
            context.deserialize(json, PhoneChangeConfirmPhoneForgotSuccessResponse::class.java)
        }
    }
}
