/*
 * Defines the account-choice screen as a state machine: BusinessLogic folds an Action into the
 * current State and returns the next State with an optional Command and an optional Effect.
 * CommandProcessor runs such a Command and answers with an Action. AnalyticsLogger receives each
 * state and action pair passed to it. There is one State value; Actions cover the user's choices,
 * process results and failures, and Effects are the outcomes shown on the screen.
 */
package ru.evtatia.sdk.auth.account.select

import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.ProcessType
import ru.evtatia.sdk.auth.enrollment.model.EnrollmentProcess
import ru.evtatia.sdk.auth.login.model.LoginProcess
import ru.evtatia.sdk.auth.model.Failure
import ru.evtatia.sdk.auth.passwordRecovery.model.PasswordRecoveryProcess
import ru.evtatia.sdk.march.Command

/**
 * Contract of the account choice screen, in the form of OpenSbol.
 */
object SelectAccount {

    /**
     * The Triple is (next state, command to run or null, effect to emit or null).
     */
    interface BusinessLogic : Function2<State, Action, Triple<State, Command<*, Action>?, Effect?>>

    fun interface AnalyticsLogger {

        operator fun invoke(state: State, action: Action)
    }

    interface CommandProcessor {

        suspend operator fun invoke(command: Command<*, Action>): Action
    }

    sealed class State {

        object Content : State() {

            /**
             * Overridden so logs print Content rather than the object's default class-and-hash
             * string.
             */
            override fun toString(): String = "Content"
        }
    }

    sealed class Action {

        /**
         * Inside Action, the bare name SelectAccount means this class, not the enclosing object.
         * Its field order (processId before processType) differs from MigrateAccount, so build it
         * with named arguments.
         */
        data class SelectAccount(
            val uid: String,
            val processId: String,
            val processType: ProcessType,
            val expireAt: OffsetDateTime
        ) : Action()

        data class CreateNewAccount(val processId: String, val expireAt: OffsetDateTime) : Action()

        data class MigrateAccount(
            val uid: String,
            val processType: ProcessType,
            val processId: String,
            val expireAt: OffsetDateTime
        ) : Action()

        object RestartProcess : Action() {

            override fun toString(): String = "RestartProcess"
        }

        data class SendAnalyticsForScreen(val processType: ProcessType) : Action()

        /**
         * SelectAccountSuccess, EnrollmentSuccess and PasswordRecoverySelectAccountSuccess carry
         * the same process types that ShowLoginStep, ShowEnrollmentStep and
         * ShowPasswordRecoveryStep take.
         */
        data class SelectAccountSuccess(val loginProcess: LoginProcess) : Action()

        data class EnrollmentSuccess(val enrollmentProcess: EnrollmentProcess) : Action()

        data class PasswordRecoverySelectAccountSuccess(val passwordRecoveryProcess: PasswordRecoveryProcess) : Action()

        data class ShowFailure(val failure: Failure) : Action()
    }

    sealed class Effect {

        object ShowExpireDialog : Effect() {

            override fun toString(): String = "ShowExpireDialog"
        }

        object ResetProcess : Effect() {

            override fun toString(): String = "ResetProcess"
        }

        data class ShowLoginStep(val loginProcess: LoginProcess) : Effect()

        data class ShowEnrollmentStep(val enrollmentProcess: EnrollmentProcess) : Effect()

        data class ShowPasswordRecoveryStep(val passwordRecoveryProcess: PasswordRecoveryProcess) : Effect()

        data class ShowMigrationStep(
            val uid: String,
            val processType: ProcessType,
            val processId: String,
            val expireAt: OffsetDateTime
        ) : Effect()

        data class ShowFailure(val failure: Failure) : Effect()
    }
}
