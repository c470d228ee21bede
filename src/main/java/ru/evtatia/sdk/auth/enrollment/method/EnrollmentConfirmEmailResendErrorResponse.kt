/*
 * Error variant of the confirm-email-resend response, with the ProcessError Gson reads from
 * "error".
 */
package ru.evtatia.sdk.auth.enrollment.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.model.ProcessError

internal data class EnrollmentConfirmEmailResendErrorResponse(

    @SerializedName("error")
    val error: ProcessError
) : EnrollmentConfirmEmailResendResponse()
