/*
 * Sealed base for set-phone requests, where each subclass fixes its InputType; Gson uses
 * MigrationSetPhoneRequestSerializer for this class when serializing.
 */
package ru.evtatia.sdk.auth.migration.method

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

import ru.evtatia.sdk.auth.migration.model.InputType
import ru.evtatia.sdk.auth.migration.serializer.MigrationSetPhoneRequestSerializer

@JsonAdapter(MigrationSetPhoneRequestSerializer::class)
internal sealed class MigrationSetPhoneRequest(
        @SerializedName("type")
        val type: InputType
)
