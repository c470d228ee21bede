package ru.evtatia.sdk.auth.migration.model

import com.google.gson.annotations.SerializedName

/**
 * The "step" member of a process answer. Wire names follow the PascalCase the other wire
 * enums use; a value not listed here reads as null, which the process deserializer rejects with
 * UpdateRequiredException.
 */
enum class Step {
    /**
     * Gson reads and writes these by the SerializedName value, not by the constant name, so a
     * constant can be renamed without changing what goes over the wire.
     */
    @SerializedName("SetPhone")
    SET_PHONE,
    @SerializedName("ConfirmPhone")
    CONFIRM_PHONE,
    @SerializedName("SetPassword")
    SET_PASSWORD,
    @SerializedName("SetEmail")
    SET_EMAIL,
    @SerializedName("ConfirmEmail")
    CONFIRM_EMAIL,
    @SerializedName("SetYandexToken")
    SET_YANDEX_TOKEN,
    @SerializedName("AcquireAuthorization")
    ACQUIRE_AUTHORIZATION,
    @SerializedName("MigrationFailure")
    MIGRATION_FAILURE,
    @SerializedName("MigrationSuccess")
    MIGRATION_SUCCESS
}
