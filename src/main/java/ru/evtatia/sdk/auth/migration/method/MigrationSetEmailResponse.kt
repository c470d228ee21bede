/*
 * Sealed set-email result whose JSON Gson parses through MigrationSetEmailResponseDeserializer
 * into one of its subclasses.
 */
package ru.evtatia.sdk.auth.migration.method

import com.google.gson.annotations.JsonAdapter

import ru.evtatia.sdk.auth.migration.deserializer.MigrationSetEmailResponseDeserializer

@JsonAdapter(MigrationSetEmailResponseDeserializer::class)
internal sealed class MigrationSetEmailResponse
