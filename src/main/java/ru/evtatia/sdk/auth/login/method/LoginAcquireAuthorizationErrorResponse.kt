/*
 * Error body of the acquire-authorization call, carrying the server's ProcessError under the
 * "error" member.
 */
package ru.evtatia.sdk.auth.login.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.model.ProcessError

data class LoginAcquireAuthorizationErrorResponse internal constructor(
    @SerializedName("error") val error: ProcessError
) : LoginAcquireAuthorizationResponse()
