/*
 * Maps the outcome of either migration call into an action. A success response becomes
 * MigrationSuccess carrying its process, and a failure becomes ShowFailure carrying the failure
 * value unchanged.
 */
@file:JvmName("HardMigrationBusinessLogicKt")

package ru.evtatia.sdk.auth.migration.hardMigration.impl

import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.migration.hardMigration.HardMigration.Action
import ru.evtatia.sdk.auth.migration.method.MigrationResponse
import ru.evtatia.sdk.auth.migration.method.MigrationSuccessResponse

internal fun migrationTransform(result: Result<MigrationResponse>): Action {
    return when (result) {
        is Result.Success -> when (val migrationResponse = result.value) {
            is MigrationSuccessResponse -> Action.MigrationSuccess(
                migrationProcess = migrationResponse.process
            )
        }

        is Result.Fail -> Action.ShowFailure(
            failure = result.value
        )
    }
}
