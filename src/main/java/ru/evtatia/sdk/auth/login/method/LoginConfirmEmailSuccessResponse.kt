/*
 * Success variant of LoginConfirmEmailResponse, holding the LoginProcess found under JSON key
 * process.
 */
package ru.evtatia.sdk.auth.login.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.login.model.LoginProcess

data class LoginConfirmEmailSuccessResponse(@SerializedName("process") val process: LoginProcess) :
    LoginConfirmEmailResponse()
