/*
 * Error body of the choose-account call, carrying the server's ProcessError under the "error"
 * member.
 */
package ru.evtatia.sdk.auth.login.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.model.ProcessError

data class LoginChooseAccountErrorResponse internal constructor(
    @SerializedName("error") val error: ProcessError
) : LoginChooseAccountResponse()
