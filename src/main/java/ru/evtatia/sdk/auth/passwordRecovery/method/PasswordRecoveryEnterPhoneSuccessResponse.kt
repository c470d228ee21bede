package ru.evtatia.sdk.auth.passwordRecovery.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.passwordRecovery.model.PasswordRecoveryProcess

/**
 * Represents successful response for ApiMethodPasswordRecoveryEnterPhone method.
 *
 * @property process process of password recovery, [PasswordRecoveryProcess]
 * @constructor Creates an instance of a PasswordRecoveryEnterPhoneSuccessResponse
 */
internal data class PasswordRecoveryEnterPhoneSuccessResponse(
    @SerializedName("process") val process: PasswordRecoveryProcess
) : PasswordRecoveryEnterPhoneResponse()
