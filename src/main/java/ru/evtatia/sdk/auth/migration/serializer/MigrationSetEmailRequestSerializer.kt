/*
 * Writes a MigrationSetEmailRequest to JSON by passing it to the Gson context as its raw or
 * suggestion subclass, chosen from the InputType it reports.
 */
package ru.evtatia.sdk.auth.migration.serializer

import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import ru.evtatia.sdk.auth.migration.method.MigrationSetEmailRawRequest
import ru.evtatia.sdk.auth.migration.method.MigrationSetEmailRequest
import ru.evtatia.sdk.auth.migration.method.MigrationSetEmailSuggestionRequest
import ru.evtatia.sdk.auth.migration.model.InputType

internal class MigrationSetEmailRequestSerializer: JsonSerializer<MigrationSetEmailRequest> {

    // Serializes the request as its concrete subtype, chosen by its input type
    override fun serialize(
        src: MigrationSetEmailRequest,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
        // Both InputType constants are covered with no else branch, so a new constant must get a
        // branch here before the code compiles.
        return when (src.type) {
            // A RAW request that is not a MigrationSetEmailRawRequest fails this cast with
            // ClassCastException.
            InputType.RAW -> context.serialize(src as MigrationSetEmailRawRequest)
            InputType.SUGGESTION -> context.serialize(src as MigrationSetEmailSuggestionRequest)
        }
    }
}
