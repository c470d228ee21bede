/*
 * Error variant of the acquire-authorization response, holding the ProcessError that Gson reads
 * from the "error" key.
 */
package ru.evtatia.sdk.auth.enrollment.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.model.ProcessError

internal data class EnrollmentAcquireAuthorizationErrorResponse(

    @SerializedName("error")
    val error: ProcessError
) : EnrollmentAcquireAuthorizationResponse()
