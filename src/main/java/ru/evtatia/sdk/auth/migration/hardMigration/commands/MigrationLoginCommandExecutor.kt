/*
 * Sends a MigrationLoginRequest built from a MigrationLoginCommand through MigrationRepository.
 * When the response is a MigrationSuccessResponse with a tmxSessionId, it profiles that session
 * and saves the id in ResultData, then hands the result, success or failure, to the command's
 * transform.
 */
package ru.evtatia.sdk.auth.migration.hardMigration.commands

import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.ResultData
import ru.evtatia.sdk.auth.migration.MigrationRepository
import ru.evtatia.sdk.auth.migration.method.MigrationLoginRequest
import ru.evtatia.sdk.auth.migration.method.MigrationSuccessResponse
import ru.evtatia.sdk.tmx.TmxProfiler

internal class MigrationLoginCommandExecutor<ACTION>(
    private val migrationApiRepository: MigrationRepository,
    private val tmxProfiler: TmxProfiler,
    private val resultData: ResultData
) : CommandExecutor<ACTION, MigrationLoginCommand<ACTION>> {
    override suspend fun execute(command: MigrationLoginCommand<ACTION>): ACTION {
        val result = migrationApiRepository.migration(
            request = MigrationLoginRequest(
                loginProcessId = command.processId,
                uid = command.uid,
            )
        )
        // Профилируем сессию и сохраняем tmxSessionId
        if (result is Result.Success) {
            (result.value as? MigrationSuccessResponse)?.tmxSessionId?.let { tmxSessionId ->
                tmxProfiler.profile(tmxSessionId)
                resultData.setTmxSessionId(tmxSessionId)
            }
        }

        // Failures reach transform unchanged, so turning them into an action is up to whoever
        // built the command.
        return command.transform(result)
    }
}
