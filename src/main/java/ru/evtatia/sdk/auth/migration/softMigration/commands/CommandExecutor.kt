/*
 * Contract for running one command and returning the action it yields.
 */
package ru.evtatia.sdk.auth.migration.softMigration.commands

import ru.evtatia.sdk.march.Command

internal interface CommandExecutor<ACTION, COMMAND: Command<*, ACTION>> {
    suspend fun execute(command: COMMAND): ACTION
}
