package ru.evtatia.sdk.auth.migration.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.migration.model.MigrationProcess

/**
 * The started migration process; a tmx session id, when present, is to be profiled.
 */
internal data class MigrationSuccessResponse(
    @SerializedName("process")
    val process: MigrationProcess,
    @SerializedName("tmxSessionId")
    val tmxSessionId: String?
) : MigrationResponse()
