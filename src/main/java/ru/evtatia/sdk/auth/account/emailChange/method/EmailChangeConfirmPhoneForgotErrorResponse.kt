/*
 * Error variant of EmailChangeConfirmPhoneForgotResponse, holding the ProcessError that Gson reads
 * from the JSON key "error".
 */
package ru.evtatia.sdk.auth.account.emailChange.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.model.ProcessError

data class EmailChangeConfirmPhoneForgotErrorResponse(
    @SerializedName("error")
    val error: ProcessError
) : EmailChangeConfirmPhoneForgotResponse()
