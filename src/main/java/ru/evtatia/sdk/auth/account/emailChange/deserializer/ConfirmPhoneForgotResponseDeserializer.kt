/*
 * Chooses between the error and success forms of EmailChangeConfirmPhoneForgotResponse by testing
 * the JSON object for an error member. The object itself is not altered; the context deserializes
 * it again as whichever concrete class was picked.
 */
package ru.evtatia.sdk.auth.account.emailChange.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeConfirmPhoneForgotErrorResponse
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeConfirmPhoneForgotResponse
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeConfirmPhoneForgotSuccessResponse

/**
 * Custom deserializer for [EmailChangeConfirmPhoneForgotResponse]
 */
class ConfirmPhoneForgotResponseDeserializer : JsonDeserializer<EmailChangeConfirmPhoneForgotResponse> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): EmailChangeConfirmPhoneForgotResponse {
        // Presence alone decides: an error key holding null or an empty string still gives the
        // error response, and only its absence gives the success response. Non-object JSON throws
        // at asJsonObject.
        return if (json.asJsonObject.has(MEMBER_ERROR)) {
            context.deserialize<EmailChangeConfirmPhoneForgotErrorResponse>(
                json, EmailChangeConfirmPhoneForgotErrorResponse::class.java)
        } else {
            context.deserialize<EmailChangeConfirmPhoneForgotSuccessResponse>(
                json, EmailChangeConfirmPhoneForgotSuccessResponse::class.java)
        }
    }

    /**
     * This key must match the server's field name exactly; a mismatch would read every error reply
     * as a success.
     */
    private companion object {
        /**
         * Error key of the response in json.
         */
        private const val MEMBER_ERROR = "error"
    }
}
