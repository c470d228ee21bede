/*
 * Error variant of the set-password response, holding the ProcessError that is read from the error
 * field.
 */
package ru.evtatia.sdk.auth.migration.method

import com.google.gson.annotations.SerializedName

import ru.evtatia.sdk.auth.model.ProcessError

internal data class MigrationSetPasswordErrorResponse(
        @SerializedName("error")
        val error: ProcessError
) : MigrationSetPasswordResponse()
