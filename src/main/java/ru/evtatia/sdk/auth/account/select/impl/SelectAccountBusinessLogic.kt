/*
 * Reducer for the account-selection screen. From the current state and an action it returns the
 * next state, an optional command and an optional one-time effect. The state is always returned as
 * given, so every change shows up as either a command to run or an effect for the fragment. Each
 * command carries a transform that turns its server result back into an action, and that action
 * comes back through this same method.
 */
package ru.evtatia.sdk.auth.account.select.impl

import ru.evtatia.sdk.auth.ProcessType
import ru.evtatia.sdk.auth.account.select.SelectAccount
import ru.evtatia.sdk.auth.account.select.commands.ChooseAccountCommand
import ru.evtatia.sdk.auth.account.select.commands.EnrollmentCommand
import ru.evtatia.sdk.auth.account.select.commands.EnrollmentLoginCommand
import ru.evtatia.sdk.auth.account.select.commands.PasswordRecoveryChooseAccountCommand
import ru.evtatia.sdk.auth.serverTime.ServerTimeRepository
import ru.evtatia.sdk.march.Command
import ru.evtatia.sdk.march.just
import ru.evtatia.sdk.march.with

internal class SelectAccountBusinessLogic(
        private val serverTimeRepository: ServerTimeRepository,
        val analyticsLogger: SelectAccount.AnalyticsLogger?) : SelectAccount.BusinessLogic {

    override fun invoke(state: SelectAccount.State, action: SelectAccount.Action): Triple<SelectAccount.State, Command<*, SelectAccount.Action>?, SelectAccount.Effect?> {
        // Analytics runs first, for every action, before any expiry check. SendAnalyticsForScreen
        // is logged here and then reaches the final else, which returns the state with no command
        // or effect.
        analyticsLogger?.invoke(state, action)
        return when (state) {
            is SelectAccount.State.Content -> when (action) {
                is SelectAccount.Action.SelectAccount -> if (action.expireAt.isAfter(serverTimeRepository.getCurrentDateTime())) {
                    // This branch runs only while the process is still valid: with expireAt at
                    // 12:05 and server time 12:00 a command is built, but at 12:05 exactly isAfter
                    // is false and the expire dialog is shown instead.
                    state with when (action.processType) {
                        // Choosing an account during enrollment goes through the login-based
                        // command. Process types with no command here, such as MIGRATION, throw
                        // IllegalArgumentException rather than being ignored.
                        ProcessType.ENROLLMENT -> EnrollmentLoginCommand(action.uid, action.processId, ::loginTransform)
                        ProcessType.LOGIN -> ChooseAccountCommand(action.uid, action.processId, ::chooseAccountTransform)
                        ProcessType.PASSWORD_RECOVERY -> PasswordRecoveryChooseAccountCommand(action.uid, action.processId,
                                ::passwordRecoveryChooseAccountTransform)
                        else -> throw IllegalArgumentException("no command for process ${action.processType}")
                    }
                } else {
                    // An expired process yields only the dialog effect; no request is sent.
                    state with SelectAccount.Effect.ShowExpireDialog
                }
                is SelectAccount.Action.CreateNewAccount -> if (action.expireAt.isAfter(serverTimeRepository.getCurrentDateTime())) {
                    // Creating a new account uses the same server-time expiry check, but it needs
                    // only the process id, not a uid.
                    state with EnrollmentCommand(action.processId, ::enrollmentTransform)
                } else {
                    state with SelectAccount.Effect.ShowExpireDialog
                }
                is SelectAccount.Action.RestartProcess -> state with SelectAccount.Effect.ResetProcess
                else -> state with when (action) {
                    is SelectAccount.Action.SelectAccountSuccess ->
                        SelectAccount.Effect.ShowLoginStep(action.loginProcess)
                    is SelectAccount.Action.EnrollmentSuccess ->
                        SelectAccount.Effect.ShowEnrollmentStep(action.enrollmentProcess)
                    is SelectAccount.Action.MigrateAccount ->
                        SelectAccount.Effect.ShowMigrationStep(action.uid, action.processType, action.processId, action.expireAt)
                    is SelectAccount.Action.PasswordRecoverySelectAccountSuccess ->
                        SelectAccount.Effect.ShowPasswordRecoveryStep(action.passwordRecoveryProcess)
                    is SelectAccount.Action.ShowFailure -> SelectAccount.Effect.ShowFailure(action.failure)
                    else -> return just(state)
                }
            }
        }
    }

}
