/*
 * Sends a MigrationEnrollmentRequest built from a MigrationEnrollmentCommand through
 * MigrationRepository. When the response is a MigrationSuccessResponse with a tmxSessionId, it
 * profiles that session and records the id in ResultData. The result, success or failure, then
 * goes to the command's transform to become an action.
 */
package ru.evtatia.sdk.auth.migration.hardMigration.commands

import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.ResultData
import ru.evtatia.sdk.auth.migration.MigrationRepository
import ru.evtatia.sdk.auth.migration.method.MigrationEnrollmentRequest
import ru.evtatia.sdk.auth.migration.method.MigrationSuccessResponse
import ru.evtatia.sdk.tmx.TmxProfiler

internal class MigrationEnrollmentCommandExecutor<ACTION>(
    private val migrationApiRepository: MigrationRepository,
    private val tmxProfiler: TmxProfiler,
    private val resultData: ResultData
) : CommandExecutor<ACTION, MigrationEnrollmentCommand<ACTION>> {
    override suspend fun execute(command: MigrationEnrollmentCommand<ACTION>): ACTION {
        val result = migrationApiRepository.migration(
            request = MigrationEnrollmentRequest(
                enrollmentProcessId = command.processId,
                uid = command.uid
            )
        )
        // Профилируем сессию и сохраняем tmxSessionId
        if (result is Result.Success) {
            (result.value as? MigrationSuccessResponse)?.tmxSessionId?.let { tmxSessionId ->
                tmxProfiler.profile(tmxSessionId)
                // The id reaches ResultData only after profile has returned. Nothing is profiled
                // or stored for failures, for other response types or when the id is null.
                resultData.setTmxSessionId(tmxSessionId)
            }
        }

        return command.transform(result)
    }
}
