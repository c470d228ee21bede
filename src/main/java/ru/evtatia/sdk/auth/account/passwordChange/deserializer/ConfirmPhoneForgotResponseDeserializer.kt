/*
 * Reads a confirm-phone-forgot answer as its error variant when the JSON object has an "error"
 * member, and as its success variant otherwise. In both cases the whole object goes back to the
 * Gson context under the chosen class.
 */
package ru.evtatia.sdk.auth.account.passwordChange.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import ru.evtatia.sdk.auth.account.passwordChange.method.PasswordChangeConfirmPhoneForgotErrorResponse
import ru.evtatia.sdk.auth.account.passwordChange.method.PasswordChangeConfirmPhoneForgotResponse
import ru.evtatia.sdk.auth.account.passwordChange.method.PasswordChangeConfirmPhoneForgotSuccessResponse

private const val MEMBER_ERROR = "error"

internal class ConfirmPhoneForgotResponseDeserializer : JsonDeserializer<PasswordChangeConfirmPhoneForgotResponse> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): PasswordChangeConfirmPhoneForgotResponse {
        // Only the key's presence counts, so {"error": null} still picks the error variant. A
        // top-level array or primitive makes asJsonObject throw IllegalStateException.
        return if (json.asJsonObject.has(MEMBER_ERROR)) {
            context.deserialize(json, PasswordChangeConfirmPhoneForgotErrorResponse::class.java)
        } else {
            context.deserialize(json, PasswordChangeConfirmPhoneForgotSuccessResponse::class.java)
        }
    }
}
