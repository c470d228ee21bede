/*
 * Error variant of the enter-OAuth-code response, holding the ProcessError read from "error".
 */
package ru.evtatia.sdk.auth.account.socialAccount.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.model.ProcessError

internal data class EnterOauthCodeErrorResponse(
    @SerializedName("error") val error: ProcessError
) : EnterOauthCodeResponse()
