/*
 * Chooses between the error and success subtypes of a set-password reply by looking for an error
 * member in the JSON object. Gson's context then deserializes that same element as the chosen
 * class.
 */
package ru.evtatia.sdk.auth.migration.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ru.evtatia.sdk.auth.migration.method.MigrationSetPasswordErrorResponse
import ru.evtatia.sdk.auth.migration.method.MigrationSetPasswordResponse
import ru.evtatia.sdk.auth.migration.method.MigrationSetPasswordSuccessResponse
import java.lang.reflect.Type

/**
 * Presence of this key, even with a null value, routes the reply to the error subtype.
 */
private const val MEMBER_ERROR = "error"

internal class MigrationSetPasswordResponseDeserializer : JsonDeserializer<MigrationSetPasswordResponse> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): MigrationSetPasswordResponse {
        // The same unmodified element goes to the context in both branches; a reply that is not a
        // JSON object fails in asJsonObject.
        return if (json.asJsonObject.has(MEMBER_ERROR)) {
            context.deserialize(json, MigrationSetPasswordErrorResponse::class.java)
        } else {
            context.deserialize(json, MigrationSetPasswordSuccessResponse::class.java)
        }
    }
}
