/*
 * Command to start Sber ID binding, carrying only the transform that turns the
 * connect-social-account result into the caller's ACTION.
 */
package ru.evtatia.sdk.auth.passport.commands

import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.account.socialAccount.method.ConnectSocialAccountResponse
import ru.evtatia.sdk.march.Command

internal class StartBindingSberIdCommand<ACTION : Any>(
        override val transform: (Result<ConnectSocialAccountResponse>) -> ACTION
) : Command<Result<ConnectSocialAccountResponse>, ACTION>
