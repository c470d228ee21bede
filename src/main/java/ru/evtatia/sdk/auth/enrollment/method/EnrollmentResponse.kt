/*
 * Enrollment response carrying the resulting EnrollmentProcess plus a tmxSessionId that may be
 * null or absent in the JSON.
 */
package ru.evtatia.sdk.auth.enrollment.method

import com.google.gson.annotations.SerializedName

import ru.evtatia.sdk.auth.enrollment.model.EnrollmentProcess

data class EnrollmentResponse(
    @SerializedName("process")
    val process: EnrollmentProcess,
    @SerializedName("tmxSessionId")
    val tmxSessionId: String?,
)
