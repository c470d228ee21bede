package ru.evtatia.sdk.auth.passwordRecovery.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.passwordRecovery.model.PasswordRecoveryProcess

/**
 * Represents successful response for ApiMethodPasswordRecoverySetPassword.
 *
 * @property process process of password recovery, [PasswordRecoveryProcess]
 * @constructor Creates an instance of a PasswordRecoverySetPasswordSuccessResponse
 */
data class PasswordRecoverySetPasswordSuccessResponse(
    @SerializedName("process") val process: PasswordRecoveryProcess
) : PasswordRecoverySetPasswordResponse()
