/*
 * Success variant of EnrollmentSetPasswordResponse, holding the EnrollmentProcess read from the
 * JSON "process" field.
 */
package ru.evtatia.sdk.auth.enrollment.method

import com.google.gson.annotations.SerializedName

import ru.evtatia.sdk.auth.enrollment.model.EnrollmentProcess

data class EnrollmentSetPasswordSuccessResponse(
    @SerializedName("process")
    val process: EnrollmentProcess
) : EnrollmentSetPasswordResponse()
