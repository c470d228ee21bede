/*
 * Success variant of the confirm-email-resend response, holding the EnrollmentProcess that Gson
 * reads from the "process" key.
 */
package ru.evtatia.sdk.auth.enrollment.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.enrollment.model.EnrollmentProcess

internal data class EnrollmentConfirmEmailResendSuccessResponse(

    @SerializedName("process")
    val process: EnrollmentProcess
) : EnrollmentConfirmEmailResendResponse()
