/*
 * Splits the set-password reply into error and success subtypes by checking for a top-level error
 * key, then asks Gson's context to fill in the chosen class.
 */
package ru.evtatia.sdk.auth.account.passwordChange.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import ru.evtatia.sdk.auth.account.passwordChange.method.PasswordChangeSetPasswordErrorResponse
import ru.evtatia.sdk.auth.account.passwordChange.method.PasswordChangeSetPasswordResponse
import ru.evtatia.sdk.auth.account.passwordChange.method.PasswordChangeSetPasswordSuccessResponse

private const val MEMBER_ERROR = "error"

/**
 * Class that handle network response from set password method
 */
class SetPasswordResponseDeserializer : JsonDeserializer<PasswordChangeSetPasswordResponse> {

    /**
     * Any object without an error key, even {}, is bound as the success class. The key's presence,
     * not its value, decides the branch.
     */
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): PasswordChangeSetPasswordResponse = if (json.asJsonObject.has(MEMBER_ERROR)) {
        context.deserialize(json, PasswordChangeSetPasswordErrorResponse::class.java)
    } else {
        context.deserialize(json, PasswordChangeSetPasswordSuccessResponse::class.java)
    }
}
