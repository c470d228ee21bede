/*
 * Success result of resending the email confirmation, where Gson fills process from the JSON
 * "process" field as a PasswordRecoveryProcess.
 */
package ru.evtatia.sdk.auth.passwordRecovery.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.passwordRecovery.model.PasswordRecoveryProcess

internal data class PasswordRecoveryConfirmEmailResendSuccessResponse(
    @SerializedName("process") val process: PasswordRecoveryProcess
) : PasswordRecoveryConfirmEmailResendResponse()
