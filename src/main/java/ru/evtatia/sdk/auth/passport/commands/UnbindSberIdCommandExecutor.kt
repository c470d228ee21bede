/*
 * Unbinds Sber ID by deleting the SBER social account through the repository and passing the
 * result, success or failure, straight to the command's transform with no retry.
 */
package ru.evtatia.sdk.auth.passport.commands

import ru.evtatia.sdk.auth.account.select.commands.CommandExecutor
import ru.evtatia.sdk.auth.account.socialAccount.SocialAccountRepository
import ru.evtatia.sdk.auth.account.socialAccount.model.OauthServiceProvider

internal class UnbindSberIdCommandExecutor<ACTION : Any>(
        private val socialAccountRepository: SocialAccountRepository
) : CommandExecutor<ACTION, UnbindSberIdCommand<ACTION>> {
    override suspend fun execute(command: UnbindSberIdCommand<ACTION>): ACTION {
        val result = socialAccountRepository.deleteSocialAccount(OauthServiceProvider.SBER)
        return command.transform(result)
    }
}
