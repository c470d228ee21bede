/*
 * Reads a confirm-email reply into either its error or its success subtype. The choice depends on
 * whether the JSON object has an error member, and Gson's context does the field-by-field mapping
 * for the chosen class.
 */
package ru.evtatia.sdk.auth.migration.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ru.evtatia.sdk.auth.migration.method.MigrationConfirmEmailErrorResponse
import ru.evtatia.sdk.auth.migration.method.MigrationConfirmEmailResponse
import ru.evtatia.sdk.auth.migration.method.MigrationConfirmEmailSuccessResponse
import java.lang.reflect.Type

/**
 * The mere presence of this key, whatever its value, marks the reply as an error.
 */
private const val MEMBER_ERROR = "error"

internal class MigrationConfirmEmailResponseDeserializer : JsonDeserializer<MigrationConfirmEmailResponse> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): MigrationConfirmEmailResponse {
        // The whole element is passed on unchanged, so the chosen subtype sees every member;
        // asJsonObject throws if the reply is an array or primitive.
        return if (json.asJsonObject.has(MEMBER_ERROR)) {
            context.deserialize(json, MigrationConfirmEmailErrorResponse::class.java)
        } else {
            context.deserialize(json, MigrationConfirmEmailSuccessResponse::class.java)
        }
    }
}
