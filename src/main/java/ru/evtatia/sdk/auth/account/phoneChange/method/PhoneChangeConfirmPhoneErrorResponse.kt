/*
 * Failed confirm-phone outcome; Gson fills its ProcessError from the JSON field "error".
 */
package ru.evtatia.sdk.auth.account.phoneChange.method

import com.google.gson.annotations.SerializedName

import ru.evtatia.sdk.auth.model.ProcessError

data class PhoneChangeConfirmPhoneErrorResponse(
    @SerializedName("error") val error: ProcessError
) : PhoneChangeConfirmPhoneResponse()
