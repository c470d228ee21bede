/*
 * Sealed set-phone result whose JSON Gson parses through MigrationSetPhoneResponseDeserializer
 * into a subclass.
 */
package ru.evtatia.sdk.auth.migration.method

import com.google.gson.annotations.JsonAdapter

import ru.evtatia.sdk.auth.migration.deserializer.MigrationSetPhoneResponseDeserializer

@JsonAdapter(MigrationSetPhoneResponseDeserializer::class)
internal sealed class MigrationSetPhoneResponse
