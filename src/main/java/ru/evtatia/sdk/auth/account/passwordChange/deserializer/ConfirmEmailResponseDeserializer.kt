/*
 * Turns a PasswordChangeConfirmEmailResponse body into the error or success class. The test is
 * only whether an "error" member exists, so a null value still selects the error response. The
 * full object is then read as that class by the same context.
 */
package ru.evtatia.sdk.auth.account.passwordChange.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import ru.evtatia.sdk.auth.account.passwordChange.method.PasswordChangeConfirmEmailErrorResponse
import ru.evtatia.sdk.auth.account.passwordChange.method.PasswordChangeConfirmEmailResponse
import ru.evtatia.sdk.auth.account.passwordChange.method.PasswordChangeConfirmEmailSuccessResponse

private const val MEMBER_ERROR = "error"

internal class ConfirmEmailResponseDeserializer : JsonDeserializer<PasswordChangeConfirmEmailResponse> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): PasswordChangeConfirmEmailResponse {
        // If the body is not a JSON object, asJsonObject throws IllegalStateException, and neither
        // class is tried.
        return if (json.asJsonObject.has(MEMBER_ERROR)) {
            context.deserialize(json, PasswordChangeConfirmEmailErrorResponse::class.java)
        } else {
            context.deserialize(json, PasswordChangeConfirmEmailSuccessResponse::class.java)
        }
    }
}
