/*
 * Success body of the choose-account call, carrying the next LoginProcess under the "process"
 * member.
 */
package ru.evtatia.sdk.auth.login.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.login.model.LoginProcess

data class LoginChooseAccountSuccessResponse internal constructor(
    @SerializedName("process") val process: LoginProcess
) : LoginChooseAccountResponse()
