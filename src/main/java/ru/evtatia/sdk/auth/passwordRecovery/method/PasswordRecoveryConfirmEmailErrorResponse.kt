/*
 * Error result of the email confirmation step, holding the ProcessError that Gson reads from the
 * JSON "error" field.
 */
package ru.evtatia.sdk.auth.passwordRecovery.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.model.ProcessError

internal data class PasswordRecoveryConfirmEmailErrorResponse(
    @SerializedName("error") val error: ProcessError
) : PasswordRecoveryConfirmEmailResponse()
