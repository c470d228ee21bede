/*
 * Soft migration command whose transform maps the migration result into an action of the caller's
 * type.
 */
package ru.evtatia.sdk.auth.migration.softMigration.commands

import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.migration.method.MigrationResponse
import ru.evtatia.sdk.march.Command

internal class SoftMigrationCommand<ACTION>(
    override val transform: (Result<MigrationResponse>) -> ACTION
) : Command<Result<MigrationResponse>, ACTION>
