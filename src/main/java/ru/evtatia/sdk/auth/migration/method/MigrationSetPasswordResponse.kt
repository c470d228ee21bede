/*
 * Sealed set-password result whose JSON Gson parses through
 * MigrationSetPasswordResponseDeserializer into one of its subclasses.
 */
package ru.evtatia.sdk.auth.migration.method

import com.google.gson.annotations.JsonAdapter

import ru.evtatia.sdk.auth.migration.deserializer.MigrationSetPasswordResponseDeserializer

@JsonAdapter(MigrationSetPasswordResponseDeserializer::class)
internal sealed class MigrationSetPasswordResponse
