/*
 * Sends the identifier to the repository and retries while the reply carries an
 * ErrorProcessingRequest error, waiting between tries. Any other outcome, or the last attempt's
 * outcome, goes through the command's transform.
 */
package ru.evtatia.sdk.auth.login.commands

import kotlinx.coroutines.delay
import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.login.LoginRepository
import ru.evtatia.sdk.auth.login.method.LoginEnterIdentifierErrorResponse
import ru.evtatia.sdk.auth.login.method.LoginEnterIdentifierRequest
import ru.evtatia.sdk.auth.model.ErrorProcessingRequest
import ru.evtatia.sdk.auth.model.TechnicalFailure

internal class EnterIdentifierCommandExecutor<ACTION>(
    private val loginRepository: LoginRepository
) : CommandExecutor<ACTION, EnterIdentifierCommand<ACTION>> {

    companion object {
        const val DEFAULT_DELAY_IN_MILLIS = 0L
        const val ATTEMPTS_COUNT = 5
    }

    override suspend fun execute(command: EnterIdentifierCommand<ACTION>): ACTION {
        // Retries while the server reports that the request is still being processed
        for (i in 1..ATTEMPTS_COUNT) {
            val attemptResult = loginRepository.enterIdentifier(
                command.processId,
                LoginEnterIdentifierRequest(command.value)
            )
            // Null when the result is not an error response, which ends the loop below.
            val error = (attemptResult.value() as? LoginEnterIdentifierErrorResponse)?.error

            // With five attempts there are at most four waits, and the fifth result is returned
            // even if it is still processing.
            if (error !is ErrorProcessingRequest || i >= ATTEMPTS_COUNT) {
                return command.transform(attemptResult)
            }
            // The server's retryAfter is used as milliseconds, and without it the next try starts
            // at once.
            delay(error.retryAfter?.toLong() ?: DEFAULT_DELAY_IN_MILLIS)
        }
        return command.transform(Result.Fail(TechnicalFailure()))
    }
}
