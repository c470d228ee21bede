package ru.evtatia.sdk.auth.passwordRecovery.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.model.ProcessError

/**
 * Represents failed response for ApiMethodPasswordRecoverySetPassword.
 *
 * @property error - represents process error, [ProcessError]
 * @constructor Creates an instance of a PasswordRecoverySetPasswordErrorResponse
 */
data class PasswordRecoverySetPasswordErrorResponse(
    @SerializedName("error") val error: ProcessError
) : PasswordRecoverySetPasswordResponse()
