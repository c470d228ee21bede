/*
 * Success branch of the continue response, holding the EnrollmentProcess mapped to the JSON
 * "process" key, itself decoded through EnrollmentProcessDeserializer.
 */
package ru.evtatia.sdk.auth.enrollment.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.enrollment.model.EnrollmentProcess

data class EnrollmentSuggestAccountContinueSuccessResponse(
    @SerializedName("process") val process: EnrollmentProcess
) : EnrollmentSuggestAccountContinueResponse()
