/*
 * Error variant of the set-email response, holding the ProcessError read from the error field.
 */
package ru.evtatia.sdk.auth.migration.method

import com.google.gson.annotations.SerializedName

import ru.evtatia.sdk.auth.model.ProcessError

internal data class MigrationSetEmailErrorResponse(
        @SerializedName("error")
        var error: ProcessError
) : MigrationSetEmailResponse()
