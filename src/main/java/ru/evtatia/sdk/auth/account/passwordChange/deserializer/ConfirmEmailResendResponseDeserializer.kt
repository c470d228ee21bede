/*
 * Picks the class for a PasswordChangeConfirmEmailResendResponse from the object's members. Any
 * "error" member, even one holding null, means the error response; without it the object is read
 * as the success response. Both reads go through the same context.
 */
package ru.evtatia.sdk.auth.account.passwordChange.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import ru.evtatia.sdk.auth.account.passwordChange.method.PasswordChangeConfirmEmailResendErrorResponse
import ru.evtatia.sdk.auth.account.passwordChange.method.PasswordChangeConfirmEmailResendResponse
import ru.evtatia.sdk.auth.account.passwordChange.method.PasswordChangeConfirmEmailResendSuccessResponse

private const val MEMBER_ERROR = "error"

internal class ConfirmEmailResendResponseDeserializer : JsonDeserializer<PasswordChangeConfirmEmailResendResponse> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): PasswordChangeConfirmEmailResendResponse {
        // A body that is not a JSON object makes asJsonObject throw IllegalStateException before
        // any class is chosen.
        return if (json.asJsonObject.has(MEMBER_ERROR)) {
            context.deserialize(json, PasswordChangeConfirmEmailResendErrorResponse::class.java)
        } else {
            context.deserialize(json, PasswordChangeConfirmEmailResendSuccessResponse::class.java)
        }
    }
}
