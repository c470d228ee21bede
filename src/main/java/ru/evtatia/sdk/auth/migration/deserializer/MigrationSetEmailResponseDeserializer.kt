/*
 * Reads a set-email reply as its error subtype when the JSON object holds an error member, and as
 * its success subtype otherwise. Field mapping for the picked class is delegated to Gson's
 * context.
 */
package ru.evtatia.sdk.auth.migration.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ru.evtatia.sdk.auth.migration.method.MigrationSetEmailErrorResponse
import ru.evtatia.sdk.auth.migration.method.MigrationSetEmailResponse
import ru.evtatia.sdk.auth.migration.method.MigrationSetEmailSuccessResponse
import java.lang.reflect.Type

/**
 * Only whether this key exists is checked; its value does not affect the choice.
 */
private const val MEMBER_ERROR = "error"

internal class MigrationSetEmailResponseDeserializer : JsonDeserializer<MigrationSetEmailResponse> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): MigrationSetEmailResponse {
        // An object without the key, such as {}, becomes the success response; asJsonObject throws
        // for arrays and primitives.
        return if (json.asJsonObject.has(MEMBER_ERROR)) {
            context.deserialize(json, MigrationSetEmailErrorResponse::class.java)
        } else {
            context.deserialize(json, MigrationSetEmailSuccessResponse::class.java)
        }
    }
}
