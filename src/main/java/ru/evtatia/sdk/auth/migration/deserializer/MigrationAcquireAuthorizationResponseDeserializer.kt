/*
 * Picks the concrete type for an acquire-authorization reply by checking one key. A JSON object
 * that has an error member becomes the error response, and any other object becomes the success
 * response. Gson's context then maps the fields of the chosen subtype.
 */
package ru.evtatia.sdk.auth.migration.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ru.evtatia.sdk.auth.migration.method.MigrationAcquireAuthorizationErrorResponse
import ru.evtatia.sdk.auth.migration.method.MigrationAcquireAuthorizationResponse
import ru.evtatia.sdk.auth.migration.method.MigrationAcquireAuthorizationSuccessResponse
import java.lang.reflect.Type

/**
 * Only the presence of this key matters, not its value, when choosing the response subtype.
 */
private const val MEMBER_ERROR = "error"

internal class AcquireAuthorizationResponseDeserializer : JsonDeserializer<MigrationAcquireAuthorizationResponse> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): MigrationAcquireAuthorizationResponse {
        // has() checks only for the key, so "error": null still selects the error type, while {}
        // selects success; a reply that is not a JSON object makes asJsonObject throw.
        return if (json.asJsonObject.has(MEMBER_ERROR)) {
            context.deserialize(json, MigrationAcquireAuthorizationErrorResponse::class.java)
        } else {
            context.deserialize(json, MigrationAcquireAuthorizationSuccessResponse::class.java)
        }
    }
}
