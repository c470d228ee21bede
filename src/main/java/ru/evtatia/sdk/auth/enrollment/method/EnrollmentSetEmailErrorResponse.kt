/*
 * Error variant of EnrollmentSetEmailResponse, holding the ProcessError read from the JSON "error"
 * field.
 */
package ru.evtatia.sdk.auth.enrollment.method

import com.google.gson.annotations.SerializedName

import ru.evtatia.sdk.auth.model.ProcessError

data class EnrollmentSetEmailErrorResponse(
    @SerializedName("error")
    val error: ProcessError,
) : EnrollmentSetEmailResponse()
