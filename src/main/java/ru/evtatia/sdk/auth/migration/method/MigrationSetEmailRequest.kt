/*
 * Sealed base for set-email requests, where each subclass fixes its InputType; Gson uses
 * MigrationSetEmailRequestSerializer for this class when serializing.
 */
package ru.evtatia.sdk.auth.migration.method

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

import ru.evtatia.sdk.auth.migration.model.InputType
import ru.evtatia.sdk.auth.migration.serializer.MigrationSetEmailRequestSerializer

@JsonAdapter(MigrationSetEmailRequestSerializer::class)
internal sealed class MigrationSetEmailRequest(
        @SerializedName("type")
        val type: InputType
)
