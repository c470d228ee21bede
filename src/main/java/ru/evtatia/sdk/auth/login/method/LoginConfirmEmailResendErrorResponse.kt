/*
 * Error body of the confirm-email resend call, carrying the server's ProcessError under the
 * "error" member.
 */
package ru.evtatia.sdk.auth.login.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.model.ProcessError

data class LoginConfirmEmailResendErrorResponse internal constructor(
    @SerializedName("error") val error: ProcessError
) : LoginConfirmEmailResendResponse()
