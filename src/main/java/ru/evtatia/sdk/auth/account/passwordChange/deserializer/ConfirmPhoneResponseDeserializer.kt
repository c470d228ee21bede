/*
 * Picks the error or success confirm-phone response class by whether the JSON object has an error
 * member, then lets Gson's context bind the whole object to that class.
 */
package ru.evtatia.sdk.auth.account.passwordChange.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import ru.evtatia.sdk.auth.account.passwordChange.method.PasswordChangeConfirmPhoneErrorResponse
import ru.evtatia.sdk.auth.account.passwordChange.method.PasswordChangeConfirmPhoneResponse
import ru.evtatia.sdk.auth.account.passwordChange.method.PasswordChangeConfirmPhoneSuccessResponse

/**
 * File-private, so sibling deserializers can each declare the same name without a clash.
 */
private const val MEMBER_ERROR = "error"

internal class ConfirmPhoneResponseDeserializer : JsonDeserializer<PasswordChangeConfirmPhoneResponse> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): PasswordChangeConfirmPhoneResponse {
        // Only the key's presence counts: {"error": null} still selects the error class, and a
        // reply that is not a JSON object makes asJsonObject throw.
        return if (json.asJsonObject.has(MEMBER_ERROR)) {
            context.deserialize(json, PasswordChangeConfirmPhoneErrorResponse::class.java)
        } else {
            context.deserialize(json, PasswordChangeConfirmPhoneSuccessResponse::class.java)
        }
    }
}
