package ru.evtatia.sdk.auth.migration.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.migration.model.MigrationProcess

/**
 * Valid response with success result became from backend.
 *
 * @param process migration process information.
 */
data class MigrationConfirmPhoneSuccessResponse(
    @SerializedName("process")
    val process: MigrationProcess
) : MigrationConfirmPhoneResponse()
