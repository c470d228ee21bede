package ru.evtatia.sdk.auth.account.passwordChange.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.account.model.ChangePasswordProcess

/**
 * Success response for Confirm email forgot password
 */
data class PasswordChangeConfirmEmailForgotSuccessResponse(
    @SerializedName("process") val process: ChangePasswordProcess
) : PasswordChangeConfirmEmailForgotResponse()
