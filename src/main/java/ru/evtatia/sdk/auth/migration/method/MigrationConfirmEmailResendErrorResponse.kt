package ru.evtatia.sdk.auth.migration.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.model.ProcessError

/**
 * Error response with no result from backend.
 *
 * @param error process fail error information.
 */
data class MigrationConfirmEmailResendErrorResponse(
    @SerializedName("error")
    val error: ProcessError
) : MigrationConfirmEmailResendResponse()
