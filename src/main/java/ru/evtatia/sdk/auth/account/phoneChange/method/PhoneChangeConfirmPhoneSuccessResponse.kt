/*
 * Successful confirm-phone outcome, carrying the ChangePhoneProcess that Gson reads from the JSON
 * field "process".
 */
package ru.evtatia.sdk.auth.account.phoneChange.method

import com.google.gson.annotations.SerializedName

import ru.evtatia.sdk.auth.account.model.ChangePhoneProcess

data class PhoneChangeConfirmPhoneSuccessResponse(
    @SerializedName("process") val process: ChangePhoneProcess
) : PhoneChangeConfirmPhoneResponse()
