/*
 * Success body of the acquire-authorization call, carrying the next LoginProcess under the
 * "process" member.
 */
package ru.evtatia.sdk.auth.login.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.login.model.LoginProcess

data class LoginAcquireAuthorizationSuccessResponse internal constructor(
    @SerializedName("process") val process: LoginProcess
) : LoginAcquireAuthorizationResponse()
