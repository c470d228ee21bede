/*
 * Failure branch of the continue response, holding a ProcessError mapped to the JSON "error" key.
 */
package ru.evtatia.sdk.auth.enrollment.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.model.ProcessError

data class EnrollmentSuggestAccountContinueErrorResponse(
    @SerializedName("error") val error: ProcessError
) : EnrollmentSuggestAccountContinueResponse()
