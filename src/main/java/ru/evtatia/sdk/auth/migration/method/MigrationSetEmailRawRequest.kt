/*
 * Set-email request that sends the entered address as value, with its type fixed to RAW.
 */
package ru.evtatia.sdk.auth.migration.method

import com.google.gson.annotations.SerializedName

import ru.evtatia.sdk.auth.migration.model.InputType

internal data class MigrationSetEmailRawRequest(
    @SerializedName("value")
    val value: String
) : MigrationSetEmailRequest(type = InputType.RAW)
