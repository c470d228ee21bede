/*
 * Contract for running one command type asynchronously and turning its outcome into an action.
 */
package ru.evtatia.sdk.auth.migration.hardMigration.commands

import ru.evtatia.sdk.march.Command

internal interface CommandExecutor<out ACTION, in COMMAND : Command<*, ACTION>> {
    suspend fun execute(command: COMMAND): ACTION
}
