/*
 * Splits EmailChangeConfirmEmailResendResponse JSON into an error or a success subtype, depending
 * only on whether an error member is present. The chosen class receives the unchanged object
 * through the context, which fills in all of its other fields.
 */
package ru.evtatia.sdk.auth.account.emailChange.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeConfirmEmailResendErrorResponse
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeConfirmEmailResendResponse
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeConfirmEmailResendSuccessResponse

/**
 * Custom deserializer for [EmailChangeConfirmEmailResendResponse]
 */
class ConfirmEmailResendResponseDeserializer : JsonDeserializer<EmailChangeConfirmEmailResendResponse> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): EmailChangeConfirmEmailResendResponse {
        // The test is has, so an error key with a JSON null value still counts as an error, and a
        // response with no error key is always read as a success. Non-object input throws at
        // asJsonObject.
        return if (json.asJsonObject.has(MEMBER_ERROR)) {
            context.deserialize<EmailChangeConfirmEmailResendErrorResponse>(
                json, EmailChangeConfirmEmailResendErrorResponse::class.java)
        } else {
            context.deserialize<EmailChangeConfirmEmailResendSuccessResponse>(
                json, EmailChangeConfirmEmailResendSuccessResponse::class.java)
        }
    }

    /**
     * Any change to this key changes which responses are read as errors, so it must match the
     * server's field name exactly, including case.
     */
    private companion object {
        /**
         * Error key of the response in json.
         */
        private const val MEMBER_ERROR = "error"
    }
}
