/*
 * Sealed migration response type whose JSON parsing Gson hands to MigrationResponseDeserializer.
 */
package ru.evtatia.sdk.auth.migration.method

import com.google.gson.annotations.JsonAdapter

import ru.evtatia.sdk.auth.migration.deserializer.MigrationResponseDeserializer

@JsonAdapter(MigrationResponseDeserializer::class)
internal sealed class MigrationResponse
