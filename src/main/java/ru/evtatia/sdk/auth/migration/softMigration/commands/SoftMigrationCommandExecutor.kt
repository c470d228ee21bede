/*
 * Runs a soft migration command. It sends a soft migration request for the configured origin
 * through the repository and records any returned session id. It then passes the raw result to the
 * command's transform to get the next action.
 */
package ru.evtatia.sdk.auth.migration.softMigration.commands

import ru.evtatia.sdk.auth.Origin
import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.ResultData
import ru.evtatia.sdk.auth.migration.MigrationRepository
import ru.evtatia.sdk.auth.migration.method.MigrationResponse
import ru.evtatia.sdk.auth.migration.method.MigrationSoffRequest
import ru.evtatia.sdk.auth.migration.method.MigrationSuccessResponse
import ru.evtatia.sdk.tmx.TmxProfiler

internal class SoftMigrationCommandExecutor<ACTION>(
    private val origin: Origin,
    private val migrationRepository: MigrationRepository,
    private val tmxProfiler: TmxProfiler,
    private val resultData: ResultData
) : CommandExecutor<ACTION, SoftMigrationCommand<ACTION>> {
    override suspend fun execute(command: SoftMigrationCommand<ACTION>): ACTION {
        val result = migrationRepository.migration(MigrationSoffRequest(origin))
        if (result is Result.Success<MigrationResponse>) {
            val value = result.value
            // Only a successful response with a non-null session id starts profiling and stores
            // the id in resultData; failures and other responses skip both.
            if (value is MigrationSuccessResponse) {
                val sessionId = value.tmxSessionId
                if (sessionId != null) {
                    tmxProfiler.profile(sessionId)
                    resultData.tmxSessionId = sessionId
                }
            }
        }
        // The transform gets the result whether it succeeded or failed, so errors surface as
        // actions rather than exceptions here.
        return command.transform(result)
    }
}
