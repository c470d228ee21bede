/*
 * Maps a confirm-phone reply to its error subtype when the JSON object contains an error member,
 * and to its success subtype otherwise. Gson's context reads the actual fields of the chosen
 * class.
 */
package ru.evtatia.sdk.auth.migration.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ru.evtatia.sdk.auth.migration.method.MigrationConfirmPhoneErrorResponse
import ru.evtatia.sdk.auth.migration.method.MigrationConfirmPhoneResponse
import ru.evtatia.sdk.auth.migration.method.MigrationConfirmPhoneSuccessResponse
import java.lang.reflect.Type

/**
 * Presence of this key, not its contents, marks an error reply.
 */
private const val MEMBER_ERROR = "error"

internal class MigrationConfrimPhoneResponseDeserializer : JsonDeserializer<MigrationConfirmPhoneResponse> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): MigrationConfirmPhoneResponse {
        // "error": null still counts as present and picks the error branch; a non-object element
        // makes asJsonObject throw before any branch is taken.
        return if (json.asJsonObject.has(MEMBER_ERROR)) {
            context.deserialize(json, MigrationConfirmPhoneErrorResponse::class.java)
        } else {
            context.deserialize(json, MigrationConfirmPhoneSuccessResponse::class.java)
        }
    }
}
