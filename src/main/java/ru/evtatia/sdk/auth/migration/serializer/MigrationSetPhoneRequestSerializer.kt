/*
 * Does for phone requests what the email serializer does for email: the InputType value decides
 * whether the request is written as MigrationSetPhoneRawRequest or
 * MigrationSetPhoneSuggestionRequest.
 */
package ru.evtatia.sdk.auth.migration.serializer

import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import ru.evtatia.sdk.auth.migration.method.MigrationSetPhoneRawRequest
import ru.evtatia.sdk.auth.migration.method.MigrationSetPhoneRequest
import ru.evtatia.sdk.auth.migration.method.MigrationSetPhoneSuggestionRequest
import ru.evtatia.sdk.auth.migration.model.InputType

internal class MigrationSetPhoneRequestSerializer : JsonSerializer<MigrationSetPhoneRequest> {

    // Serializes the request as its concrete subtype, chosen by its input type
    override fun serialize(
        src: MigrationSetPhoneRequest,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
        // RAW and SUGGESTION are the only InputType constants handled, and the when has no else
        // branch.
        return when (src.type) {
            InputType.RAW -> context.serialize(src as MigrationSetPhoneRawRequest)
            // The cast throws ClassCastException if a request typed SUGGESTION was built as
            // another class.
            InputType.SUGGESTION -> context.serialize(src as MigrationSetPhoneSuggestionRequest)
        }
    }
}
