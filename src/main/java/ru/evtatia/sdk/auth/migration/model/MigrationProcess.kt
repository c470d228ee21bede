package ru.evtatia.sdk.auth.migration.model

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.Process
import ru.evtatia.sdk.auth.migration.deserializer.MigrationProcessDeserializer

/**
 * Gson picks the concrete migration step through MigrationProcessDeserializer.
 */
@JsonAdapter(MigrationProcessDeserializer::class)
sealed class MigrationProcess : Process
