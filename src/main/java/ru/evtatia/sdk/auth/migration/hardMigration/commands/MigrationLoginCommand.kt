/*
 * Carries the uid and process id for the login migration call; transform maps that call's result
 * into the caller's action.
 */
package ru.evtatia.sdk.auth.migration.hardMigration.commands

import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.migration.method.MigrationResponse
import ru.evtatia.sdk.march.Command

internal class MigrationLoginCommand<ACTION>(
    val uid: String,
    val processId: String,
    override val transform: (Result<MigrationResponse>) -> ACTION
) : Command<Result<MigrationResponse>, ACTION>
