/*
 * Holds the entered identifier and process id, with a transform that turns the enter-identifier
 * result into the caller's action.
 */
package ru.evtatia.sdk.auth.login.commands

import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.login.method.LoginEnterIdentifierResponse
import ru.evtatia.sdk.march.Command

internal class EnterIdentifierCommand<out ACTION>(
    val value: String,
    val processId: String,
    override val transform: (Result<LoginEnterIdentifierResponse>) -> ACTION
) : Command<Result<LoginEnterIdentifierResponse>, ACTION>
