/*
 * Reads an EmailChangeConfirmPhoneResendResponse by checking whether the JSON object carries an
 * error member, then delegating the full object to the context as the error or success subtype. No
 * other fields are examined at this stage.
 */
package ru.evtatia.sdk.auth.account.emailChange.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeConfirmPhoneResendErrorResponse
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeConfirmPhoneResendResponse
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeConfirmPhoneResendSuccessResponse

/**
 * Custom deserializer for [EmailChangeConfirmPhoneResendResponse]
 */
class ConfirmPhoneResendResponseDeserializer : JsonDeserializer<EmailChangeConfirmPhoneResendResponse> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): EmailChangeConfirmPhoneResendResponse {
        // Example: {"error":{}} selects the error subtype even though the error value is empty,
        // and {"timeout":30} selects the success subtype. A JSON array or primitive throws at
        // asJsonObject.
        return if (json.asJsonObject.has(MEMBER_ERROR)) {
            context.deserialize<EmailChangeConfirmPhoneResendErrorResponse>(
                json, EmailChangeConfirmPhoneResendErrorResponse::class.java)
        } else {
            context.deserialize<EmailChangeConfirmPhoneResendSuccessResponse>(
                json, EmailChangeConfirmPhoneResendSuccessResponse::class.java)
        }
    }

    /**
     * The match is exact and case-sensitive; keys in the JSON that merely contain this word do not
     * count.
     */
    private companion object {
        /**
         * Error key of the response in json.
         */
        private const val MEMBER_ERROR = "error"
    }
}
