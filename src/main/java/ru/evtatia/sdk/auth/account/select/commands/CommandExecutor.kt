/*
 * Common contract for running one kind of command: execute suspends, does the command's work and
 * returns the ACTION that the command's own transform builds from the result.
 */
package ru.evtatia.sdk.auth.account.select.commands

import ru.evtatia.sdk.march.Command

internal interface CommandExecutor<ACTION, COMMAND : Command<*, out ACTION>> {
    suspend fun execute(command: COMMAND): ACTION
}
