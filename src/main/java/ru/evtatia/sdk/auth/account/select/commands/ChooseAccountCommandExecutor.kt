/*
 * Sends the choose-account request for a login process, polls again while the server reports it is
 * still processing, and hands the final result to the command's transform. The loop is the only
 * state; each attempt is independent apart from the counter.
 */
package ru.evtatia.sdk.auth.account.select.commands

import kotlinx.coroutines.delay
import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.login.LoginRepository
import ru.evtatia.sdk.auth.login.method.LoginChooseAccountErrorResponse
import ru.evtatia.sdk.auth.login.method.LoginChooseAccountRequest
import ru.evtatia.sdk.auth.model.ErrorProcessingRequest
import ru.evtatia.sdk.auth.model.TechnicalFailure

internal class ChooseAccountCommandExecutor<ACTION>(
    private val loginApiRepository: LoginRepository
) : CommandExecutor<ACTION, ChooseAccountCommand<ACTION>> {

    override suspend fun execute(command: ChooseAccountCommand<ACTION>): ACTION {
        // Repeats the request while the server is still processing it, at most 5 attempts
        var tries = 1
        while (tries <= 5) {
            val chooseAccountResult = loginApiRepository.chooseAccount(
                processId = command.processId,
                request = LoginChooseAccountRequest(
                    uid = command.uid
                )
            )

            // Only an error response carrying an error is checked; a success or any other result
            // type gives null here and is returned as is.
            val error = (chooseAccountResult.value() as? LoginChooseAccountErrorResponse)?.error

            // With tries starting at 1, a processing error on attempts one to four waits and
            // retries, while the fifth result is transformed whatever it holds. For example,
            // retryAfter 300 waits 300 ms before the next call, and a null retryAfter retries with
            // no wait.
            if (error is ErrorProcessingRequest && tries < 5) {
                tries++
                delay(timeMillis = (error.retryAfter ?: 0).toLong())
            } else {
                return command.transform(chooseAccountResult)
            }
        }
        return command.transform(Result.Fail(TechnicalFailure()))
    }
}
