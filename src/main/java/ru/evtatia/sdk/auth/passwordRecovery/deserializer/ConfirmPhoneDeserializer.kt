/*
 * Maps a confirm-phone reply to its error or success response class, decided only by whether the
 * top-level object has an error member; Gson binds the remaining fields.
 */
package ru.evtatia.sdk.auth.passwordRecovery.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryConfirmPhoneErrorResponse
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryConfirmPhoneResponse
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryConfirmPhoneSuccessResponse

private const val MEMBER_ERROR = "error"

internal class ConfirmPhoneDeserializer : JsonDeserializer<PasswordRecoveryConfirmPhoneResponse> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): PasswordRecoveryConfirmPhoneResponse =
        if (json.asJsonObject.has(MEMBER_ERROR)) {
            context.deserialize(json, PasswordRecoveryConfirmPhoneErrorResponse::class.java)
        } else {
            // Any object without the error member, including an empty object, lands here as a
            // success.
            context.deserialize(json, PasswordRecoveryConfirmPhoneSuccessResponse::class.java)
        }
}
