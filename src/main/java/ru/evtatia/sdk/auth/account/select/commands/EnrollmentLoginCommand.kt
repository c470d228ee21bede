/*
 * Describes a login that finishes an enrollment for the given uid, with transform mapping the
 * login result to an ACTION.
 */
package ru.evtatia.sdk.auth.account.select.commands

import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.login.method.LoginResponse
import ru.evtatia.sdk.march.Command

internal class EnrollmentLoginCommand<ACTION>(
    val uid: String,
    val processId: String,
    override val transform: (Result<LoginResponse>) -> ACTION
) : Command<Result<LoginResponse>, ACTION>
