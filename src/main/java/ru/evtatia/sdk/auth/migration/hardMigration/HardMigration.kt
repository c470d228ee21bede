/*
 * Defines the required-migration screen as a state machine with the same shape as the account
 * choice. BusinessLogic maps a State and an Action to the next State, an optional Command and an
 * optional Effect, and CommandProcessor turns a Command into an Action. The single Content state
 * carries a progress flag, and MigrationSuccess and ShowNextStep both carry a MigrationProcess.
 */
package ru.evtatia.sdk.auth.migration.hardMigration

import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.ProcessType
import ru.evtatia.sdk.auth.migration.model.MigrationProcess
import ru.evtatia.sdk.auth.model.Failure
import ru.evtatia.sdk.march.Command

/**
 * Contract of the required (hard) migration screen, in the form of OpenSbol.
 */
object HardMigration {

    interface BusinessLogic : Function2<State, Action, Triple<State, Command<*, Action>?, Effect?>>

    fun interface AnalyticsLogger {

        operator fun invoke(state: State, action: Action)
    }

    interface CommandProcessor {

        suspend operator fun invoke(command: Command<*, Action>): Action
    }

    sealed class State {

        /**
         * isProgress defaults to false, so Content() builds the state without progress; being a
         * data class, it is changed through copy.
         */
        data class Content(val isProgress: Boolean = false) : State()
    }

    sealed class Action {

        /**
         * The fields run uid, processId, processType, expireAt, unlike SelectAccount's
         * MigrateAccount and ShowMigrationStep, so build this with named arguments.
         */
        data class Confirm(
            val uid: String,
            val processId: String,
            val processType: ProcessType,
            val expireAt: OffsetDateTime
        ) : Action()

        data class MigrationSuccess(val migrationProcess: MigrationProcess) : Action()

        data class ShowFailure(val failure: Failure) : Action()

        object RestartProcess : Action() {

            override fun toString(): String = "RestartProcess"
        }
    }

    sealed class Effect {

        object ShowExpireDialog : Effect() {

            override fun toString(): String = "ShowExpireDialog"
        }

        object ResetProcess : Effect() {

            override fun toString(): String = "ResetProcess"
        }

        data class ShowNextStep(val migrationProcess: MigrationProcess) : Effect()

        data class ShowFailure(val failure: Failure) : Effect()
    }
}
