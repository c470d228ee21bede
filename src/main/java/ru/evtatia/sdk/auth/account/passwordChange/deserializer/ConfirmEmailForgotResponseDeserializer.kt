/*
 * Reads a PasswordChangeConfirmEmailForgotResponse by its shape. An "error" member, present even
 * with a null value, selects the error response class, and otherwise the success class is used.
 * The same context then reads the whole object as the chosen class.
 */
package ru.evtatia.sdk.auth.account.passwordChange.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import ru.evtatia.sdk.auth.account.passwordChange.method.PasswordChangeConfirmEmailForgotErrorResponse
import ru.evtatia.sdk.auth.account.passwordChange.method.PasswordChangeConfirmEmailForgotResponse
import ru.evtatia.sdk.auth.account.passwordChange.method.PasswordChangeConfirmEmailForgotSuccessResponse

private const val MEMBER_ERROR = "error"

internal class ConfirmEmailForgotResponseDeserializer : JsonDeserializer<PasswordChangeConfirmEmailForgotResponse> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): PasswordChangeConfirmEmailForgotResponse {
        // asJsonObject throws IllegalStateException when the body is not a JSON object, for
        // example an array or a bare string.
        return if (json.asJsonObject.has(MEMBER_ERROR)) {
            context.deserialize(json, PasswordChangeConfirmEmailForgotErrorResponse::class.java)
        } else {
            context.deserialize(json, PasswordChangeConfirmEmailForgotSuccessResponse::class.java)
        }
    }
}
