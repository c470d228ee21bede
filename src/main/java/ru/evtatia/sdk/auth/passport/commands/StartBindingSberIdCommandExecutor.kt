/*
 * Sends the Sber ID binding request and repeats it while the server answers that it is still
 * processing. It then hands the final result to the command's transform.
 */
package ru.evtatia.sdk.auth.passport.commands

import ru.evtatia.sdk.auth.account.select.commands.CommandExecutor
import kotlinx.coroutines.delay
import ru.evtatia.sdk.auth.ClientAppParams
import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.account.socialAccount.SocialAccountRepository
import ru.evtatia.sdk.auth.account.socialAccount.method.ConnectSocialAccountErrorResponse
import ru.evtatia.sdk.auth.account.socialAccount.method.SocialAccountSberRequest
import ru.evtatia.sdk.auth.model.ErrorProcessingRequest
import ru.evtatia.sdk.auth.model.TechnicalFailure

internal class StartBindingSberIdCommandExecutor<ACTION : Any>(
        private val socialAccountRepository: SocialAccountRepository,
        private val applicationId: String,
        private val clientAppParams: ClientAppParams

) : CommandExecutor<ACTION, StartBindingSberIdCommand<ACTION>> {
    override suspend fun execute(command: StartBindingSberIdCommand<ACTION>): ACTION {
        val request = SocialAccountSberRequest(applicationId, clientAppParams.clientId)
        var result = socialAccountRepository.socialAccount(request)
        // The counter starts at 2 and the limit check is retries > 5, so at most four repeats
        // follow the first call, five requests in all.
        var retries = 2

        // Repeat the request while the server reports it is still processing it
        var error = (result.value() as? ConnectSocialAccountErrorResponse)?.error
        while (error is ErrorProcessingRequest) {
            // A missing retryAfter means no wait; delay takes milliseconds.
            val retryAfter = error.retryAfter ?: 0
            delay(retryAfter.toLong())

            // The check runs after the delay. If the fifth response still reports processing, the
            // executor waits once more before returning TechnicalFailure.
            if (retries > 5) {
                return command.transform(Result.Fail(TechnicalFailure()))
            }
            retries += 1

            result = socialAccountRepository.socialAccount(request)
            error = (result.value() as? ConnectSocialAccountErrorResponse)?.error
        }

        // Success and any other error pass through unchanged.
        return command.transform(result)
    }
}
