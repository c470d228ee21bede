/*
 * Defines the types of a state machine. BusinessLogic maps a State and an Action to the next
 * State, an optional Command and an optional Effect. CommandProcessor runs a Command inside a
 * coroutine and returns the resulting Action. AnalyticsLogger receives a state and action pair.
 */
package ru.evtatia.sdk.auth.openSbol

import android.net.Uri
import ru.evtatia.sdk.march.Command

object OpenSbol {

    /**
     * A null Command or Effect in the Triple means there is nothing to run or emit for that step.
     */
    interface BusinessLogic : Function2<State, Action, Triple<State, Command<*, Action>?, Effect?>>

    fun interface AnalyticsLogger {

        operator fun invoke(state: State, action: Action)
    }

    interface CommandProcessor {

        suspend operator fun invoke(command: Command<*, Action>): Action
    }

    sealed class State {

        /**
         * The toString overrides give readable names instead of the default class name and hash.
         */
        object Empty : State() {

            override fun toString(): String = "Empty"
        }

        object Waiting : State() {

            override fun toString(): String = "Waiting"
        }

        object OpenSbolDialog : State() {

            override fun toString(): String = "OpenSbolDialog"
        }
    }

    sealed class Action {

        object Open : Action() {

            override fun toString(): String = "Open"
        }

        object Cancel : Action() {

            override fun toString(): String = "Cancel"
        }

        object WaitForDeeplink : Action() {

            override fun toString(): String = "WaitForDeeplink"
        }

        object ShowDialog : Action() {

            override fun toString(): String = "ShowDialog"
        }

        data class DeeplinkReceived(val data: Uri) : Action()
    }

    sealed class Effect {

        object Open : Effect() {

            override fun toString(): String = "Open"
        }

        object Finish : Effect() {

            override fun toString(): String = "Finish"
        }

        /**
         * Unlike Finish, this effect carries a Uri out with it.
         */
        data class FinishWithData(val data: Uri) : Effect()
    }
}
