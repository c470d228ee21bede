/*
 * Error result of resending the email confirmation, holding the ProcessError that Gson reads from
 * the JSON "error" field.
 */
package ru.evtatia.sdk.auth.passwordRecovery.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.model.ProcessError

internal data class PasswordRecoveryConfirmEmailResendErrorResponse(
    @SerializedName("error") val error: ProcessError
) : PasswordRecoveryConfirmEmailResendResponse()
