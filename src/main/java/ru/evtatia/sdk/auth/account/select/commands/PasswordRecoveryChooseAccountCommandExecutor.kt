/*
 * Sends one choose-account request for a password recovery process and returns the command's
 * transform of the result. Unlike the login and enrollment choose steps, it never retries on a
 * processing error.
 */
package ru.evtatia.sdk.auth.account.select.commands

import ru.evtatia.sdk.auth.passwordRecovery.PasswordRecoveryRepository
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryChooseAccountRequest

internal class PasswordRecoveryChooseAccountCommandExecutor<ACTION>(
    private val passwordRecoveryRepository: PasswordRecoveryRepository
) : CommandExecutor<ACTION, PasswordRecoveryChooseAccountCommand<ACTION>> {

    override suspend fun execute(command: PasswordRecoveryChooseAccountCommand<ACTION>): ACTION {
        val result = passwordRecoveryRepository.chooseAccount(
            processId = command.processId,
            request = PasswordRecoveryChooseAccountRequest(
                uid = command.uid
            )
        )
        return command.transform(result)
    }
}
