/*
 * Maps a migration result into a soft migration action. A Fail becomes a failure action holding
 * its value. A Success is read as a MigrationSuccessResponse and yields a success action carrying
 * its process.
 */
package ru.evtatia.sdk.auth.migration.softMigration.impl

import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.migration.method.MigrationResponse
import ru.evtatia.sdk.auth.migration.method.MigrationSuccessResponse
import ru.evtatia.sdk.auth.migration.softMigration.SoftMigration

internal fun transformSoftMigration(result: Result<MigrationResponse>): SoftMigration.Action {
    return when(result) {
        is Result.Fail -> {
            SoftMigration.Action.SoftMigrationFailure(result.value)
        }
        is Result.Success -> {
            val response = result.value as MigrationSuccessResponse
            SoftMigration.Action.SoftMigrationSuccess(response.process)
        }
    }
}
