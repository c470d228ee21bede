package ru.evtatia.sdk.auth.login

import ru.evtatia.sdk.auth.login.model.LoginProcess
import ru.evtatia.sdk.auth.model.Failure
import ru.evtatia.sdk.march.Command

/**
 * Contract of the login identifier step, in the form of OpenSbol; only the actions its command
 * results map to are held here.
 */
object LoginEnter {

    /**
     * Runs a command and returns its result as one of the actions below: success with the next
     * process, or a failure.
     */
    interface CommandProcessor {

        suspend operator fun invoke(command: Command<*, Action>): Action
    }

    sealed class Action {

        data class EnterIdentifierSuccess(val process: LoginProcess) : Action()

        data class LoginEnterFailure(val failure: Failure) : Action()
    }
}
