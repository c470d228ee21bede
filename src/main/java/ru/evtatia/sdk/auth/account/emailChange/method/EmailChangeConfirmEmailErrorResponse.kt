/*
 * Error variant of EmailChangeConfirmEmailResponse; Gson fills error with the ProcessError found
 * under the JSON key "error".
 */
package ru.evtatia.sdk.auth.account.emailChange.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.model.ProcessError

data class EmailChangeConfirmEmailErrorResponse(
    @SerializedName("error")
    val error: ProcessError
) : EmailChangeConfirmEmailResponse()
