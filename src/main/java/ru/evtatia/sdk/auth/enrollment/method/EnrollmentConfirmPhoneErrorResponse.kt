/*
 * Error variant of the confirm-phone response, with the ProcessError read from the "error" key.
 */
package ru.evtatia.sdk.auth.enrollment.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.model.ProcessError

internal data class EnrollmentConfirmPhoneErrorResponse(

    @SerializedName("error")
    val error: ProcessError
) : EnrollmentConfirmPhoneResponse()
