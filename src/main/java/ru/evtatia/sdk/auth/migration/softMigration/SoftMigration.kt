/*
 * Describes the soft migration screen only as types, in the OpenSbol shape. BusinessLogic takes
 * the current State and an incoming Action and returns the next State, an optional Command and an
 * optional Effect. CommandProcessor runs a Command and turns its result into the next Action.
 * AnalyticsLogger gets a State and Action pair to log.
 */
package ru.evtatia.sdk.auth.migration.softMigration

import ru.evtatia.sdk.auth.migration.model.MigrationProcess
import ru.evtatia.sdk.auth.model.Failure
import ru.evtatia.sdk.march.Command

/**
 * Contract of the offered (soft) migration screen, in the form of OpenSbol.
 */
object SoftMigration {

    /**
     * The Triple is the shape the march just and with builders produce, where a null Command or
     * null Effect means there is none.
     */
    interface BusinessLogic : Function2<State, Action, Triple<State, Command<*, Action>?, Effect?>>

    fun interface AnalyticsLogger {

        operator fun invoke(state: State, action: Action)
    }

    interface CommandProcessor {

        /**
         * It is suspend, so running the command may wait, and the Action it returns is what the
         * business logic receives next.
         */
        suspend operator fun invoke(command: Command<*, Action>): Action
    }

    sealed class State {

        object Content : State() {

            /**
             * The toString overrides give log lines a plain name, since an object's default
             * toString is its class name followed by a hash.
             */
            override fun toString(): String = "Content"
        }

        object Progress : State() {

            override fun toString(): String = "Progress"
        }
    }

    sealed class Action {

        object StartMigration : Action() {

            override fun toString(): String = "StartMigration"
        }

        data class SoftMigrationSuccess(val process: MigrationProcess) : Action()

        data class SoftMigrationFailure(val failure: Failure) : Action()
    }

    sealed class Effect {

        data class ShowNextStep(val process: MigrationProcess) : Effect()

        data class ShowFailure(val failure: Failure) : Effect()
    }
}
