/*
 * Success variant of EnrollmentConfirmPhoneResponse, visible only inside the module, holding the
 * EnrollmentProcess read from the JSON "process" field.
 */
package ru.evtatia.sdk.auth.enrollment.method

import com.google.gson.annotations.SerializedName

import ru.evtatia.sdk.auth.enrollment.model.EnrollmentProcess

internal data class EnrollmentConfirmPhoneSuccessResponse(
    @SerializedName("process")
    val process: EnrollmentProcess,
) : EnrollmentConfirmPhoneResponse()
