/*
 * Chooses between the error and success classes for a resend-confirm-phone reply by whether an
 * error member is present, so callers receive the shared response type with the matching subclass
 * behind it.
 */
package ru.evtatia.sdk.auth.passwordRecovery.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryConfirmPhoneResendErrorResponse
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryConfirmPhoneResendResponse
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryConfirmPhoneResendSuccessResponse

private const val MEMBER_ERROR = "error"

internal class ConfirmPhoneResendDeserializer : JsonDeserializer<PasswordRecoveryConfirmPhoneResendResponse> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): PasswordRecoveryConfirmPhoneResendResponse =
        if (json.asJsonObject.has(MEMBER_ERROR)) {
            // The whole object is passed on, not just the error member, so the error class can
            // read sibling fields too.
            context.deserialize(json, PasswordRecoveryConfirmPhoneResendErrorResponse::class.java)
        } else {
            context.deserialize(json, PasswordRecoveryConfirmPhoneResendSuccessResponse::class.java)
        }
}
