/*
 * Selects the EmailChangeEnterPasswordResponse subtype for a JSON object by looking for an error
 * member. The object is then passed whole to the context, which deserializes it as either the
 * error or the success class.
 */
package ru.evtatia.sdk.auth.account.emailChange.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeEnterPasswordErrorResponse
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeEnterPasswordResponse
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeEnterPasswordSuccessResponse

/**
 * Custom deserializer for [EmailChangeEnterPasswordResponse]
 */
internal class EnterPasswordResponseDeserializer : JsonDeserializer<EmailChangeEnterPasswordResponse> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): EmailChangeEnterPasswordResponse {
        // Example: {"error":"wrong"} yields the error response and {"next":"x"} the success
        // response. The content of error plays no part in the choice. Input that is not a JSON
        // object throws at asJsonObject.
        return if (json.asJsonObject.has(MEMBER_ERROR)) {
            context.deserialize<EmailChangeEnterPasswordErrorResponse>(
                json, EmailChangeEnterPasswordErrorResponse::class.java)
        } else {
            context.deserialize<EmailChangeEnterPasswordSuccessResponse>(
                json, EmailChangeEnterPasswordSuccessResponse::class.java)
        }
    }

    /**
     * This name must match the server's field exactly, including case, or error replies will be
     * read as successes.
     */
    private companion object {
        /**
         * Error key of the response in json.
         */
        private const val MEMBER_ERROR = "error"
    }
}
