/*
 * Sealed base for migration requests, where each subclass fixes type in its constructor call; Gson
 * uses MigrationRequestSerializer for this class.
 */
package ru.evtatia.sdk.auth.migration.method

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

import ru.evtatia.sdk.auth.migration.serializer.MigrationRequestSerializer

@JsonAdapter(MigrationRequestSerializer::class)
internal sealed class MigrationRequest(
        @SerializedName("type")
        val type: Type
) {
    /**
     * SerializedName gives each constant its wire name for Gson's enum handling, so LOGIN appears
     * as Login.
     */
    enum class Type {
        @SerializedName("Login")
        LOGIN,
        @SerializedName("Enrollment")
        ENROLLMENT,
        @SerializedName("Soft")
        SOFT
    }
}
