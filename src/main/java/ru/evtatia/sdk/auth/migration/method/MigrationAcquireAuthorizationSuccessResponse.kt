package ru.evtatia.sdk.auth.migration.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.migration.model.MigrationProcess

/**
 * Success response with result became from backend.
 *
 * @param process migration process information.
 */
data class MigrationAcquireAuthorizationSuccessResponse(
    @SerializedName("process")
    val process: MigrationProcess
) : MigrationAcquireAuthorizationResponse()
