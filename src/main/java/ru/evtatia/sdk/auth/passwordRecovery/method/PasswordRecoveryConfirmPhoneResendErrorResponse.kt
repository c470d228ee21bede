/*
 * Error result of resending the phone confirmation, holding the ProcessError that Gson reads from
 * the JSON "error" field.
 */
package ru.evtatia.sdk.auth.passwordRecovery.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.model.ProcessError

internal data class PasswordRecoveryConfirmPhoneResendErrorResponse(
    @SerializedName("error") val error: ProcessError
) : PasswordRecoveryConfirmPhoneResendResponse()
