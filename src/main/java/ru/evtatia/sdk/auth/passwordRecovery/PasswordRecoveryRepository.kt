package ru.evtatia.sdk.auth.passwordRecovery

import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryChooseAccountRequest
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryChooseAccountResponse

/**
 * Calls of the password recovery process on the auth server.
 */
internal interface PasswordRecoveryRepository {

    /**
     * processId is the id of the recovery process the choice belongs to. The answer carries that
     * process's next step.
     */
    suspend fun chooseAccount(
        processId: String,
        request: PasswordRecoveryChooseAccountRequest
    ): Result<PasswordRecoveryChooseAccountResponse>
}
