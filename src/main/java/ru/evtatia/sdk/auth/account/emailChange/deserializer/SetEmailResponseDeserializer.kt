/*
 * Turns a set-email JSON reply into an EmailChangeSetEmailErrorResponse or an
 * EmailChangeSetEmailSuccessResponse, based only on whether it has an error member. The chosen
 * class is built by the context from the same object.
 */
package ru.evtatia.sdk.auth.account.emailChange.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeSetEmailErrorResponse
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeSetEmailResponse
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeSetEmailSuccessResponse

/**
 * Custom deserializer for [EmailChangeSetEmailResponse]
 */
internal class SetEmailResponseDeserializer : JsonDeserializer<EmailChangeSetEmailResponse> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): EmailChangeSetEmailResponse {
        // Having the key is enough, whatever its value, even null, while an object without it
        // always becomes a success. A non-object element throws at asJsonObject.
        return if (json.asJsonObject.has(MEMBER_ERROR)) {
            context.deserialize<EmailChangeSetEmailErrorResponse>(
                json, EmailChangeSetEmailErrorResponse::class.java)
        } else {
            context.deserialize<EmailChangeSetEmailSuccessResponse>(
                json, EmailChangeSetEmailSuccessResponse::class.java)
        }
    }

    /**
     * The lookup is exact and case-sensitive.
     */
    private companion object {

        /**
         * Key of the error in json.
         */
        private const val MEMBER_ERROR = "error"
    }
}
