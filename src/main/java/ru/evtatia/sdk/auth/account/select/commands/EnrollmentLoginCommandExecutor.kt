/*
 * Performs a single login for an enrollment and passes the repository result straight to the
 * command's transform, with no retry.
 */
package ru.evtatia.sdk.auth.account.select.commands

import ru.evtatia.sdk.auth.login.LoginRepository
import ru.evtatia.sdk.auth.login.method.LoginEnrollmentRequest

internal class EnrollmentLoginCommandExecutor<ACTION>(
    private val loginRepository: LoginRepository
) : CommandExecutor<ACTION, EnrollmentLoginCommand<ACTION>> {

    override suspend fun execute(command: EnrollmentLoginCommand<ACTION>): ACTION {
        val loginResult = loginRepository.login(
            request = LoginEnrollmentRequest(enrollmentId = command.processId, uid = command.uid)
        )
        return command.transform(loginResult)
    }
}
