/*
 * Turns a confirm-email reply into one of two response classes: an object holding an error member
 * becomes the error response, and any other object becomes the success response. Binding the
 * fields is handed back to Gson.
 */
package ru.evtatia.sdk.auth.passwordRecovery.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryConfirmEmailErrorResponse
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryConfirmEmailResponse
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryConfirmEmailSuccessResponse

/**
 * Only the member's presence is tested, so an error member whose value is null still selects the
 * error branch.
 */
private const val MEMBER_ERROR = "error"

internal class ConfirmEmailDeserializer : JsonDeserializer<PasswordRecoveryConfirmEmailResponse> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): PasswordRecoveryConfirmEmailResponse =
        if (json.asJsonObject.has(MEMBER_ERROR)) {
            context.deserialize(json, PasswordRecoveryConfirmEmailErrorResponse::class.java)
        } else {
            context.deserialize(json, PasswordRecoveryConfirmEmailSuccessResponse::class.java)
        }
}
