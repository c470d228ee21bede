/*
 * Transforms that turn the Result of each account-selection command into the action the business
 * logic handles next. Each one maps a success response to its success action, and maps a server
 * error body or a Result.Fail to ShowFailure, so every outcome comes back as an action. The
 * JvmName annotation fixes the Java class name that holds these top-level functions.
 */
@file:JvmName("SelectAccountBusinessLogicKt")

package ru.evtatia.sdk.auth.account.select.impl

import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.account.select.SelectAccount
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSuggestAccountContinueErrorResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSuggestAccountContinueResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSuggestAccountContinueSuccessResponse
import ru.evtatia.sdk.auth.login.method.LoginChooseAccountErrorResponse
import ru.evtatia.sdk.auth.login.method.LoginChooseAccountResponse
import ru.evtatia.sdk.auth.login.method.LoginChooseAccountSuccessResponse
import ru.evtatia.sdk.auth.login.method.LoginResponse
import ru.evtatia.sdk.auth.login.method.LoginSuccessResponse
import ru.evtatia.sdk.auth.model.toFailure
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryChooseAccountResponse

/**
 * A server error body is converted with toFailure, while Result.Fail already holds a failure value
 * and is passed on as it is.
 */
internal fun chooseAccountTransform(result: Result<LoginChooseAccountResponse>): SelectAccount.Action {
    return when(result) {
        is Result.Success -> when(val value = result.value) {
            is LoginChooseAccountSuccessResponse -> SelectAccount.Action.SelectAccountSuccess(value.process)
            is LoginChooseAccountErrorResponse -> SelectAccount.Action.ShowFailure(value.error.toFailure())
        }
        is Result.Fail -> SelectAccount.Action.ShowFailure(result.value)
    }
}

internal fun enrollmentTransform(result: Result<EnrollmentSuggestAccountContinueResponse>): SelectAccount.Action {
    return when(result) {
        is Result.Success -> when(val value = result.value) {
            is EnrollmentSuggestAccountContinueSuccessResponse -> SelectAccount.Action.EnrollmentSuccess(value.process)
            is EnrollmentSuggestAccountContinueErrorResponse -> SelectAccount.Action.ShowFailure(value.error.toFailure())
        }
        is Result.Fail -> SelectAccount.Action.ShowFailure(result.value)
    }
}

/**
 * Used for accounts chosen during enrollment. It yields SelectAccountSuccess, the same action as
 * chooseAccountTransform, so both paths end in ShowLoginStep.
 */
internal fun loginTransform(result: Result<LoginResponse>): SelectAccount.Action {
    return when(result) {
        is Result.Success -> when(val value = result.value) {
            is LoginSuccessResponse -> SelectAccount.Action.SelectAccountSuccess(value.process)
        }
        is Result.Fail -> SelectAccount.Action.ShowFailure(result.value)
    }
}

/**
 * There is no error response type to branch on here, so a success always takes its process
 * directly.
 */
internal fun passwordRecoveryChooseAccountTransform(result: Result<PasswordRecoveryChooseAccountResponse>): SelectAccount.Action {
    return when(result) {
        is Result.Success -> SelectAccount.Action.PasswordRecoverySelectAccountSuccess(result.value.process)
        is Result.Fail -> SelectAccount.Action.ShowFailure(result.value)
    }
}
