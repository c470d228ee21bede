/*
 * Resolves an enter-phone reply to its error or success response class by testing the top-level
 * object for an error member, then hands field binding to Gson's context.
 */
package ru.evtatia.sdk.auth.passwordRecovery.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryEnterPhoneErrorResponse
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryEnterPhoneResponse
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryEnterPhoneSuccessResponse

/**
 * This member name is checked on the raw object; a reply carrying it is treated as an error
 * whatever its other fields are.
 */
private const val MEMBER_ERROR = "error"

internal class EnterPhoneDeserializer : JsonDeserializer<PasswordRecoveryEnterPhoneResponse> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): PasswordRecoveryEnterPhoneResponse =
        if (json.asJsonObject.has(MEMBER_ERROR)) {
            context.deserialize(json, PasswordRecoveryEnterPhoneErrorResponse::class.java)
        } else {
            context.deserialize(json, PasswordRecoveryEnterPhoneSuccessResponse::class.java)
        }
}
