/*
 * Suspends to run one command type and returns the action it produces.
 */
package ru.evtatia.sdk.auth.login.commands

import ru.evtatia.sdk.march.Command

internal interface CommandExecutor<ACTION, COMMAND : Command<*, ACTION>> {
    suspend fun execute(command: COMMAND): ACTION
}
