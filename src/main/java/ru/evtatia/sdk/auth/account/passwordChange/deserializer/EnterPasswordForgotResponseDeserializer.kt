/*
 * Decodes the enter-password (forgot password) reply into its error or success subtype; the single
 * deserialize call inspects the top-level object and hands field binding back to Gson.
 */
package ru.evtatia.sdk.auth.account.passwordChange.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import ru.evtatia.sdk.auth.account.passwordChange.method.PasswordChangeEnterPasswordForgotErrorResponse
import ru.evtatia.sdk.auth.account.passwordChange.method.PasswordChangeEnterPasswordForgotResponse
import ru.evtatia.sdk.auth.account.passwordChange.method.PasswordChangeEnterPasswordForgotSuccessResponse

private const val MEMBER_ERROR = "error"

/**
 * Class that handle network response from enter password (forgot password) method
 */
class EnterPasswordForgotResponseDeserializer : JsonDeserializer<PasswordChangeEnterPasswordForgotResponse> {

    /**
     * A reply such as {"process": {...}} with no error key becomes the success class. Any error
     * key, even one whose value is null, selects the error class. Arrays or primitives make
     * asJsonObject throw IllegalStateException.
     */
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): PasswordChangeEnterPasswordForgotResponse = if (json.asJsonObject.has(MEMBER_ERROR)) {
        context.deserialize(json, PasswordChangeEnterPasswordForgotErrorResponse::class.java)
    } else {
        context.deserialize(json, PasswordChangeEnterPasswordForgotSuccessResponse::class.java)
    }
}
