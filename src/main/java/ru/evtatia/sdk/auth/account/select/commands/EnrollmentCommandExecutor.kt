/*
 * Calls suggest-account for an enrollment process and repeats the call while the server answers
 * with a processing error. It then maps the last result through the command's transform, with the
 * same attempt counting as the choose-account executor.
 */
package ru.evtatia.sdk.auth.account.select.commands

import kotlinx.coroutines.delay
import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.enrollment.EnrollmentRepository
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSuggestAccountContinueErrorResponse
import ru.evtatia.sdk.auth.model.ErrorProcessingRequest
import ru.evtatia.sdk.auth.model.TechnicalFailure

internal class EnrollmentCommandExecutor<ACTION>(
    private val enrollmentApiRepository: EnrollmentRepository
) : CommandExecutor<ACTION, EnrollmentCommand<ACTION>> {

    override suspend fun execute(command: EnrollmentCommand<ACTION>): ACTION {
        // Repeats the request while the server is still processing it, at most 5 attempts
        var tries = 1
        while (tries <= 5) {
            val suggestAccountResult = enrollmentApiRepository.suggestAccount(
                processId = command.enrollmentProcessId
            )

            // A non-null error comes only from an EnrollmentSuggestAccountContinueErrorResponse; a
            // success or other result type skips the retry branch.
            val error = (suggestAccountResult.value() as? EnrollmentSuggestAccountContinueErrorResponse)?.error

            // Attempts one to four retry on a processing error after waiting retryAfter
            // milliseconds, or no time if it is null. A fifth processing error is returned to
            // transform unchanged.
            if (error is ErrorProcessingRequest && tries < 5) {
                tries++
                delay(timeMillis = (error.retryAfter ?: 0).toLong())
            } else {
                return command.transform(suggestAccountResult)
            }
        }
        return command.transform(Result.Fail(TechnicalFailure()))
    }
}
