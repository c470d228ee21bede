package ru.evtatia.sdk.auth.passwordRecovery.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.passwordRecovery.model.PasswordRecoveryProcess

/**
 * Represents successful response for ApiMethodIdentifierPasswordRecovery method.
 *
 * @property process process of password recovery, [PasswordRecoveryProcess]
 * @property tmxSessionId tmx session id, may be null
 * @constructor Creates an instance of a PasswordRecoverySuccessResponse
 */
data class PasswordRecoverySuccessResponse(
    @SerializedName("process") val process: PasswordRecoveryProcess,
    @SerializedName("tmxSessionId") val tmxSessionId: String?
) : PasswordRecoveryResponse()
