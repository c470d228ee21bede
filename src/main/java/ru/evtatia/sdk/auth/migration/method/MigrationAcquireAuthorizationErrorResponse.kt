package ru.evtatia.sdk.auth.migration.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.model.ProcessError

/**
 * Error response with no result became from backend.
 *
 * @param error process failed error information.
 */
data class MigrationAcquireAuthorizationErrorResponse(
    @SerializedName("error")
    val error: ProcessError
) : MigrationAcquireAuthorizationResponse()
