/*
 * Success form of LoginEnterOauthCodeResponse, which carries the LoginProcess read from the JSON
 * field "process".
 */
package ru.evtatia.sdk.auth.login.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.login.model.LoginProcess

data class LoginEnterOauthCodeSuccessResponse(
    @SerializedName("process")
    val process: LoginProcess
) : LoginEnterOauthCodeResponse()
