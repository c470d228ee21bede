/*
 * Success form of LoginEnterPasswordResponse, which holds the LoginProcess from the "process"
 * field; it is internal, so only module code can build it.
 */
package ru.evtatia.sdk.auth.login.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.login.model.LoginProcess

internal data class LoginEnterPasswordSuccessResponse(
    @SerializedName("process")
    val process: LoginProcess
) : LoginEnterPasswordResponse()
