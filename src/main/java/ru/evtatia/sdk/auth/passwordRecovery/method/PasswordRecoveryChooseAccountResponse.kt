package ru.evtatia.sdk.auth.passwordRecovery.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.passwordRecovery.model.PasswordRecoveryProcess

/**
 * The recovery process after an account was chosen.
 */
data class PasswordRecoveryChooseAccountResponse(
    @SerializedName("process")
    val process: PasswordRecoveryProcess
)
