package ru.evtatia.sdk.auth.migration.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.model.ProcessError

/**
 * Invalid response for /migration/confirm-email method.
 *
 * @param error process fail error information.
 */
data class MigrationConfirmEmailErrorResponse(
    @SerializedName("error")
    var error: ProcessError
) : MigrationConfirmEmailResponse()
