/*
 * Failure variant of LoginConfirmPhoneResponse, holding the ProcessError read from JSON key error.
 */
package ru.evtatia.sdk.auth.login.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.model.ProcessError

data class LoginConfirmPhoneErrorResponse(@SerializedName("error") val error: ProcessError) :
    LoginConfirmPhoneResponse()
