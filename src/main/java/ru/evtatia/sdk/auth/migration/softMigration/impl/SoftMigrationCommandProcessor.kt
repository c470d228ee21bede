/*
 * Routes commands from the soft migration state machine to the executor and returns the action the
 * executor produces.
 */
package ru.evtatia.sdk.auth.migration.softMigration.impl

import ru.evtatia.sdk.auth.migration.softMigration.SoftMigration
import ru.evtatia.sdk.auth.migration.softMigration.commands.CommandExecutor
import ru.evtatia.sdk.auth.migration.softMigration.commands.SoftMigrationCommand
import ru.evtatia.sdk.march.Command

internal class SoftMigrationCommandProcessor(
    private val softMigrationCommandExecutor: CommandExecutor<SoftMigration.Action, SoftMigrationCommand<SoftMigration.Action>>
)
    : SoftMigration.CommandProcessor {

    override suspend fun invoke(command: Command<*, SoftMigration.Action>): SoftMigration.Action {
        return when (command) {
            is SoftMigrationCommand<*> -> {
                // The type check cannot see the generic argument, so the cast restores it. A
                // command of any other type fails with IllegalStateException from error.
                softMigrationCommandExecutor.execute(command as SoftMigrationCommand<SoftMigration.Action>)
            }
            else -> error("can't execute command $command")
        }
    }
}
