package ru.evtatia.sdk.auth.account.passwordChange.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.model.ProcessError

/**
 * Error response for Confirm phone (change password)
 */
data class PasswordChangeConfirmPhoneErrorResponse(
    @SerializedName("error") val error: ProcessError
) : PasswordChangeConfirmPhoneResponse()
