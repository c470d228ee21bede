/*
 * Success variant of the enter-OAuth-code response, carrying only the process and no tmxSessionId
 * field.
 */
package ru.evtatia.sdk.auth.account.socialAccount.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.account.model.ConnectSocialAccountProcess

internal data class EnterOauthCodeSuccessResponse(
    @SerializedName("process") val process: ConnectSocialAccountProcess
) : EnterOauthCodeResponse()
