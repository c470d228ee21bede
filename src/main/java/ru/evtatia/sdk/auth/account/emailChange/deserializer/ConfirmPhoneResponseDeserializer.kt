/*
 * Resolves an EmailChangeConfirmPhoneResponse JSON object into its error or success subtype,
 * deciding only by whether an error member exists. The context then builds the selected class from
 * the same, unmodified object.
 */
package ru.evtatia.sdk.auth.account.emailChange.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeConfirmPhoneErrorResponse
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeConfirmPhoneResponse
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeConfirmPhoneSuccessResponse

/**
 * Custom deserializer for [EmailChangeConfirmPhoneResponse]
 */
internal class ConfirmPhoneResponseDeserializer : JsonDeserializer<EmailChangeConfirmPhoneResponse> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): EmailChangeConfirmPhoneResponse {
        // has is true even when error is JSON null, so such a reply becomes the error type. A
        // reply without the key is always the success type. Any non-object element throws at
        // asJsonObject.
        return if (json.asJsonObject.has(MEMBER_ERROR)) {
            context.deserialize<EmailChangeConfirmPhoneErrorResponse>(
                json, EmailChangeConfirmPhoneErrorResponse::class.java)
        } else {
            context.deserialize<EmailChangeConfirmPhoneSuccessResponse>(
                json, EmailChangeConfirmPhoneSuccessResponse::class.java)
        }
    }

    /**
     * The key is compared case-sensitively with the object's member names.
     */
    private companion object {
        /**
         * Error key of the response in json.
         */
        private const val MEMBER_ERROR = "error"
    }
}
