package ru.evtatia.sdk.auth.migration.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.migration.model.MigrationProcess

/**
 * Valid response with result became from backend.
 *
 * @param process migration process information.
 */
data class MigrationConfirmEmailSuccessResponse(
    @SerializedName("process")
    val process: MigrationProcess
) : MigrationConfirmEmailResponse()
