/*
 * Failure variant of LoginEnterIdentifierResponse, holding the ProcessError read from JSON key
 * error.
 */
package ru.evtatia.sdk.auth.login.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.model.ProcessError

data class LoginEnterIdentifierErrorResponse(@SerializedName("error") val error: ProcessError) :
    LoginEnterIdentifierResponse()
