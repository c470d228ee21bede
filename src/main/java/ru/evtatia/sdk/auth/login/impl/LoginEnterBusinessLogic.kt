/*
 * Maps the result of the enter-identifier call onto a LoginEnter action: a success body yields the
 * new process, and either an error body or a failed result yields a failure action.
 */
package ru.evtatia.sdk.auth.login.impl

import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.login.LoginEnter
import ru.evtatia.sdk.auth.login.method.LoginEnterIdentifierErrorResponse
import ru.evtatia.sdk.auth.login.method.LoginEnterIdentifierResponse
import ru.evtatia.sdk.auth.login.method.LoginEnterIdentifierSuccessResponse
import ru.evtatia.sdk.auth.model.toFailure

internal fun transformEnterIdentifier(
    result: Result<LoginEnterIdentifierResponse>
): LoginEnter.Action =
    when (result) {
        is Result.Success -> {
            // This inner when is the value of the outer branch and has no else, so the compiler
            // requires it to cover every response subtype, and a new subtype breaks compilation
            // until it is handled.
            when (val value = result.value) {
                is LoginEnterIdentifierSuccessResponse -> {
                    LoginEnter.Action.EnterIdentifierSuccess(value.process)
                }
                is LoginEnterIdentifierErrorResponse -> {
                    // The server error is converted with toFailure, so both failure paths hand
                    // LoginEnterFailure the same kind of value.
                    LoginEnter.Action.LoginEnterFailure(value.error.toFailure())
                }
            }
        }
        is Result.Fail -> LoginEnter.Action.LoginEnterFailure(result.value)
    }
