/*
 * Selects the set-password response subclass: a top-level object with an error member is built as
 * the error response, otherwise as the success response, each bound by Gson through the context.
 */
package ru.evtatia.sdk.auth.passwordRecovery.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoverySetPasswordErrorResponse
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoverySetPasswordResponse
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoverySetPasswordSuccessResponse

private const val MEMBER_ERROR = "error"

internal class SetPasswordDeserializer : JsonDeserializer<PasswordRecoverySetPasswordResponse> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): PasswordRecoverySetPasswordResponse =
        if (json.asJsonObject.has(MEMBER_ERROR)) {
            // Because the check tests presence only, a reply holding both error and success fields
            // still becomes the error response.
            context.deserialize(json, PasswordRecoverySetPasswordErrorResponse::class.java)
        } else {
            context.deserialize(json, PasswordRecoverySetPasswordSuccessResponse::class.java)
        }
}
