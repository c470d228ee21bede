/*
 * Splits a resend-confirm-email reply between its error and success response classes by checking
 * the top-level object for an error member, then lets Gson fill the chosen class.
 */
package ru.evtatia.sdk.auth.passwordRecovery.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryConfirmEmailResendErrorResponse
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryConfirmEmailResendResponse
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryConfirmEmailResendSuccessResponse

private const val MEMBER_ERROR = "error"

internal class ConfirmEmailResendDeserializer : JsonDeserializer<PasswordRecoveryConfirmEmailResendResponse> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): PasswordRecoveryConfirmEmailResendResponse =
        if (json.asJsonObject.has(MEMBER_ERROR)) {
            // Deserializing through the context keeps any adapters registered for the concrete
            // class. Input that is not an object fails earlier, at asJsonObject, with an
            // IllegalStateException.
            context.deserialize(json, PasswordRecoveryConfirmEmailResendErrorResponse::class.java)
        } else {
            context.deserialize(json, PasswordRecoveryConfirmEmailResendSuccessResponse::class.java)
        }
}
