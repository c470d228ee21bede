/*
 * Success variant of EmailChangeConfirmEmailResendResponse, carrying the ChangeEmailProcess that
 * Gson reads from the JSON key "process".
 */
package ru.evtatia.sdk.auth.account.emailChange.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.account.model.ChangeEmailProcess

data class EmailChangeConfirmEmailResendSuccessResponse(
    @SerializedName("process")
    val process: ChangeEmailProcess
) : EmailChangeConfirmEmailResendResponse()
