/*
 * Error form of LoginEnterPasswordResponse that wraps the ProcessError under the JSON key "error";
 * it is visible only inside the module.
 */
package ru.evtatia.sdk.auth.login.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.model.ProcessError

internal data class LoginEnterPasswordErrorResponse(
    @SerializedName("error")
    val error: ProcessError
) : LoginEnterPasswordResponse()
