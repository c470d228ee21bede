/*
 * Command to unbind Sber ID; it carries only the transform from Result<UserAccount> into an
 * ACTION.
 */
package ru.evtatia.sdk.auth.passport.commands

import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.account.model.UserAccount
import ru.evtatia.sdk.march.Command

internal class UnbindSberIdCommand<ACTION : Any>(
        override val transform: (Result<UserAccount>) -> ACTION
) : Command<Result<UserAccount>, ACTION>
