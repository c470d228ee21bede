/*
 * Failure result of resending the phone confirmation, holding the ProcessError that Gson reads
 * from the "error" JSON key.
 */
package ru.evtatia.sdk.auth.account.passwordChange.method

import com.google.gson.annotations.SerializedName

import ru.evtatia.sdk.auth.model.ProcessError

data class PasswordChangeConfirmPhoneResendErrorResponse(
    @SerializedName("error")
    val error: ProcessError
) : PasswordChangeConfirmPhoneResendResponse()
