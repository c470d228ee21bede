/*
 * Decides which EmailChangeConfirmEmailForgotResponse subtype a JSON object becomes by checking
 * for an error member. The same object is passed on to the context for the chosen class, so field
 * mapping is left to that class's own handling.
 */
package ru.evtatia.sdk.auth.account.emailChange.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeConfirmEmailForgotErrorResponse
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeConfirmEmailForgotResponse
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeConfirmEmailForgotSuccessResponse

/**
 * Custom deserializer for [EmailChangeConfirmEmailForgotResponse]
 */
class ConfirmEmailForgotResponseDeserializer : JsonDeserializer<EmailChangeConfirmEmailForgotResponse> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): EmailChangeConfirmEmailForgotResponse {
        // Only the presence of the key counts, not its value: {"error": null} still yields the
        // error response, while {} yields the success response. A JSON element that is not an
        // object makes asJsonObject throw before either branch runs.
        return if (json.asJsonObject.has(MEMBER_ERROR)) {
            context.deserialize<EmailChangeConfirmEmailForgotErrorResponse>(
                json, EmailChangeConfirmEmailForgotErrorResponse::class.java)
        } else {
            context.deserialize<EmailChangeConfirmEmailForgotSuccessResponse>(
                json, EmailChangeConfirmEmailForgotSuccessResponse::class.java)
        }
    }

    /**
     * The lookup is case-sensitive, so a member named "Error" would not select the error branch.
     */
    private companion object {
        /**
         * Error key of the response in json.
         */
        private const val MEMBER_ERROR = "error"
    }
}
