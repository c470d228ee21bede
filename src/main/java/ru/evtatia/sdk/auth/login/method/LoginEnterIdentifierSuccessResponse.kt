/*
 * Success variant of LoginEnterIdentifierResponse, holding the LoginProcess read from JSON key
 * process.
 */
package ru.evtatia.sdk.auth.login.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.login.model.LoginProcess

data class LoginEnterIdentifierSuccessResponse(@SerializedName("process") val process: LoginProcess) :
    LoginEnterIdentifierResponse()
