package ru.evtatia.sdk.auth.migration.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.model.ProcessError

/**
 * Invalid response for /migration/confirm-phone method.
 *
 * @param error process fail error information.
 */
data class MigrationConfirmPhoneErrorResponse(
    @SerializedName("error")
    val error: ProcessError
) : MigrationConfirmPhoneResponse()
