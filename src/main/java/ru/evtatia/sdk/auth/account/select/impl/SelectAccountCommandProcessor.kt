/*
 * Runs the commands that the business logic emits. The concrete type of each command picks one of
 * four executors, and that executor's execute result is the action fed back into the business
 * logic. The function is suspend, so the caller waits while the executor runs.
 */
package ru.evtatia.sdk.auth.account.select.impl

import ru.evtatia.sdk.auth.account.select.SelectAccount
import ru.evtatia.sdk.auth.account.select.commands.ChooseAccountCommand
import ru.evtatia.sdk.auth.account.select.commands.CommandExecutor
import ru.evtatia.sdk.auth.account.select.commands.EnrollmentCommand
import ru.evtatia.sdk.auth.account.select.commands.EnrollmentLoginCommand
import ru.evtatia.sdk.auth.account.select.commands.PasswordRecoveryChooseAccountCommand
import ru.evtatia.sdk.march.Command

/**
 * Each executor is typed to its own command class, so invoke casts the chosen one to a general
 * executor to share a single execute call. The cast holds because the when branch has already
 * matched the command's type, and a command of any other type throws IllegalStateException.
 */
internal class SelectAccountCommandProcessor(
        private val chooseAccountCommandExecutor: CommandExecutor<SelectAccount.Action, ChooseAccountCommand<SelectAccount.Action>>,
        private val enrollmentCommandExecutor: CommandExecutor<SelectAccount.Action, EnrollmentCommand<SelectAccount.Action>>,
        private val enrollmentLoginCommandExecutor: CommandExecutor<SelectAccount.Action, EnrollmentLoginCommand<SelectAccount.Action>>,
        private val passwordRecoveryChooseAccountCommandExecutor: CommandExecutor<SelectAccount.Action, PasswordRecoveryChooseAccountCommand<SelectAccount.Action>>
) : SelectAccount.CommandProcessor {

    // The executor is picked by command type and then runs the command itself
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(command: Command<*, SelectAccount.Action>): SelectAccount.Action =
            (when (command) {
                is EnrollmentLoginCommand -> enrollmentLoginCommandExecutor
                is ChooseAccountCommand -> chooseAccountCommandExecutor
                is EnrollmentCommand -> enrollmentCommandExecutor
                is PasswordRecoveryChooseAccountCommand -> passwordRecoveryChooseAccountCommandExecutor
                else -> throw IllegalStateException("can't execute command $command")
            } as CommandExecutor<SelectAccount.Action, Command<*, SelectAccount.Action>>).execute(command)

}
