/*
 * Success variant of the connect-social-account response, holding the returned process and an
 * optional tmxSessionId that may be null.
 */
package ru.evtatia.sdk.auth.account.socialAccount.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.account.model.ConnectSocialAccountProcess

internal data class ConnectSocialAccountSuccessResponse(
    @SerializedName("tmxSessionId") val tmxSessionId: String?,
    @SerializedName("process") val process: ConnectSocialAccountProcess
) : ConnectSocialAccountResponse()
