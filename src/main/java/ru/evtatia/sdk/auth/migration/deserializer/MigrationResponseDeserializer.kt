/*
 * Passes every migration answer to the Gson context as MigrationSuccessResponse, leaving process
 * and tmxSessionId to that class's own reading.
 */
package ru.evtatia.sdk.auth.migration.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import ru.evtatia.sdk.auth.migration.method.MigrationResponse
import ru.evtatia.sdk.auth.migration.method.MigrationSuccessResponse

/**
 * MigrationResponse has a single variant, MigrationSuccessResponse, so every answer is read as it.
 */
internal class MigrationResponseDeserializer : JsonDeserializer<MigrationResponse> {
    /**
     * No member is checked first; the context matches whatever the JSON holds against
     * MigrationSuccessResponse.
     */
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): MigrationResponse = context.deserialize<MigrationSuccessResponse>(json, MigrationSuccessResponse::class.java)
}
