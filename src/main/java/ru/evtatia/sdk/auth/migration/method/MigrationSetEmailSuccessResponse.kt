/*
 * Successful set-email response carrying the MigrationProcess that is read from the JSON process
 * field.
 */
package ru.evtatia.sdk.auth.migration.method

import com.google.gson.annotations.SerializedName

import ru.evtatia.sdk.auth.migration.model.MigrationProcess

internal data class MigrationSetEmailSuccessResponse(
        @SerializedName("process")
        val process: MigrationProcess
) : MigrationSetEmailResponse()
