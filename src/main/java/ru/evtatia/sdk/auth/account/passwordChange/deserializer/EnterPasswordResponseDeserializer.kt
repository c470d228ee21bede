/*
 * Maps the enter-password reply onto its error or success subtype, using a top-level error member
 * as the only test.
 */
package ru.evtatia.sdk.auth.account.passwordChange.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import ru.evtatia.sdk.auth.account.passwordChange.method.PasswordChangeEnterPasswordErrorResponse
import ru.evtatia.sdk.auth.account.passwordChange.method.PasswordChangeEnterPasswordResponse
import ru.evtatia.sdk.auth.account.passwordChange.method.PasswordChangeEnterPasswordSuccessResponse

/**
 * File-private, so identical constants in sibling deserializers don't collide.
 */
private const val MEMBER_ERROR = "error"

/**
 * Class that handle network response from enter password method
 */
class EnterPasswordResponseDeserializer : JsonDeserializer<PasswordChangeEnterPasswordResponse> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): PasswordChangeEnterPasswordResponse = if (json.asJsonObject.has(MEMBER_ERROR)) {
        // The whole JSON object, not just its error member, is passed on, so the error class reads
        // its error field from the top level.
        context.deserialize(json, PasswordChangeEnterPasswordErrorResponse::class.java)
    } else {
        context.deserialize(json, PasswordChangeEnterPasswordSuccessResponse::class.java)
    }
}
