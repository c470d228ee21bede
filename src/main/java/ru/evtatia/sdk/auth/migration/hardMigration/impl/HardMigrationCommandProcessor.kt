/*
 * Routes each command produced by HardMigrationBusinessLogic to the executor for its class and
 * returns the action that executor produces.
 */
package ru.evtatia.sdk.auth.migration.hardMigration.impl

import ru.evtatia.sdk.auth.migration.hardMigration.HardMigration
import ru.evtatia.sdk.auth.migration.hardMigration.HardMigration.Action
import ru.evtatia.sdk.auth.migration.hardMigration.commands.CommandExecutor
import ru.evtatia.sdk.auth.migration.hardMigration.commands.MigrationEnrollmentCommand
import ru.evtatia.sdk.auth.migration.hardMigration.commands.MigrationLoginCommand
import ru.evtatia.sdk.march.Command

internal class HardMigrationCommandProcessor(
    private val migrationEnrollmentCommandExecutor: CommandExecutor<Action, MigrationEnrollmentCommand<Action>>,
    private val migrationLoginCommandExecutor: CommandExecutor<Action, MigrationLoginCommand<Action>>,
) : HardMigration.CommandProcessor {
    /**
     * Type arguments are erased at runtime, so these checks match by command class only. Any other
     * command fails with IllegalStateException from error.
     */
    override suspend fun invoke(command: Command<*, Action>): Action = when (command) {
        is MigrationEnrollmentCommand<Action> -> migrationEnrollmentCommandExecutor.execute(command)
        is MigrationLoginCommand<Action> -> migrationLoginCommandExecutor.execute(command)
        else -> error("can't execute command $command")
    }
}
