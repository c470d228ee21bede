/*
 * Splits a confirm-phone-resend answer into its error or success class by whether the JSON object
 * carries an "error" member. It then lets the Gson context read the same object as that class.
 */
package ru.evtatia.sdk.auth.account.passwordChange.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import ru.evtatia.sdk.auth.account.passwordChange.method.PasswordChangeConfirmPhoneResendErrorResponse
import ru.evtatia.sdk.auth.account.passwordChange.method.PasswordChangeConfirmPhoneResendResponse
import ru.evtatia.sdk.auth.account.passwordChange.method.PasswordChangeConfirmPhoneResendSuccessResponse

private const val MEMBER_ERROR = "error"

internal class ConfirmPhoneResendResponseDeserializer : JsonDeserializer<PasswordChangeConfirmPhoneResendResponse> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): PasswordChangeConfirmPhoneResendResponse {
        // The key alone decides, so "error": null also counts as an error. An array or primitive
        // at the top fails in asJsonObject before any class is chosen.
        return if (json.asJsonObject.has(MEMBER_ERROR)) {
            context.deserialize(json, PasswordChangeConfirmPhoneResendErrorResponse::class.java)
        } else {
            context.deserialize(json, PasswordChangeConfirmPhoneResendSuccessResponse::class.java)
        }
    }
}
