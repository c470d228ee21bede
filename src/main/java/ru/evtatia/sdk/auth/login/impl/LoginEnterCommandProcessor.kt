/*
 * Dispatches commands of the LoginEnter flow to their executors. Only EnterIdentifierCommand is
 * handled, and any other command fails with the IllegalStateException thrown by error().
 */
package ru.evtatia.sdk.auth.login.impl

import ru.evtatia.sdk.auth.login.LoginEnter
import ru.evtatia.sdk.auth.login.commands.CommandExecutor
import ru.evtatia.sdk.auth.login.commands.EnterIdentifierCommand
import ru.evtatia.sdk.march.Command

internal class LoginEnterCommandProcessor(
    private val enterIdentifierCommandExecutor: CommandExecutor<LoginEnter.Action, EnterIdentifierCommand<LoginEnter.Action>>
) : LoginEnter.CommandProcessor {

    /**
     * Generic arguments are erased, so the is-check sees only the raw class and the cast is
     * unchecked, resting on the argument's declared LoginEnter.Action result type.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(command: Command<*, LoginEnter.Action>): LoginEnter.Action = when (command) {
        is EnterIdentifierCommand<*> -> enterIdentifierCommandExecutor.execute(command as EnterIdentifierCommand<LoginEnter.Action>)
        else -> error("can't execute command $command")
    }
}
