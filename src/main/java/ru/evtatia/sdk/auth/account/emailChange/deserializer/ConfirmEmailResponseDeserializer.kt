/*
 * Maps a confirm-email response onto EmailChangeConfirmEmailErrorResponse or
 * EmailChangeConfirmEmailSuccessResponse, using the presence of an error member as the only
 * signal. The whole object is then deserialized by the context as the chosen class.
 */
package ru.evtatia.sdk.auth.account.emailChange.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeConfirmEmailErrorResponse
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeConfirmEmailResponse
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeConfirmEmailSuccessResponse

/**
 * Custom deserializer for [EmailChangeConfirmEmailResponse]
 */
class ConfirmEmailResponseDeserializer : JsonDeserializer<EmailChangeConfirmEmailResponse> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): EmailChangeConfirmEmailResponse {
        // Example: {"error":"x"} becomes the error type and {"status":1} the success type. The
        // value under error is never inspected here, so the value can be anything, null included.
        // Input that is not an object throws at asJsonObject.
        return if (json.asJsonObject.has(MEMBER_ERROR)) {
            context.deserialize<EmailChangeConfirmEmailErrorResponse>(
                json, EmailChangeConfirmEmailErrorResponse::class.java)
        } else {
            context.deserialize<EmailChangeConfirmEmailSuccessResponse>(
                json, EmailChangeConfirmEmailSuccessResponse::class.java)
        }
    }

    /**
     * This name is matched exactly and case-sensitively against the object's keys.
     */
    private companion object {
        /**
         * Error key of the response in json.
         */
        private const val MEMBER_ERROR = "error"
    }
}
