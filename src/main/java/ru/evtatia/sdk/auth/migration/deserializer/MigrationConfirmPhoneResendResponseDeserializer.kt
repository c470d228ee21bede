/*
 * Splits confirm-phone resend replies into error and success subtypes by the presence of an error
 * member in the JSON object. Gson's context then deserializes the same element as the selected
 * class.
 */
package ru.evtatia.sdk.auth.migration.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ru.evtatia.sdk.auth.migration.method.MigrationConfirmPhoneResendErrorResponse
import ru.evtatia.sdk.auth.migration.method.MigrationConfirmPhoneResendResponse
import ru.evtatia.sdk.auth.migration.method.MigrationConfirmPhoneResendSuccessResponse
import java.lang.reflect.Type

/**
 * Key whose presence, with any value including null, selects the error subtype.
 */
private const val MEMBER_ERROR = "error"

internal class MigrationConfirmPhoneResendResponseDeserializer : JsonDeserializer<MigrationConfirmPhoneResendResponse> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): MigrationConfirmPhoneResendResponse {
        // An object such as {} has no error key and so becomes the success response; only a JSON
        // object is accepted, because asJsonObject throws for any other element kind.
        return if (json.asJsonObject.has(MEMBER_ERROR)) {
            context.deserialize(json, MigrationConfirmPhoneResendErrorResponse::class.java)
        } else {
            context.deserialize(json, MigrationConfirmPhoneResendSuccessResponse::class.java)
        }
    }
}
