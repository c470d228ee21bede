/*
 * Maps each state and action to the next OpenSbol state and effect, with no side effects of its
 * own. Actions that produce an effect return early through with, passing the state to keep and the
 * effect; all other matches fall through to just with the next state. Any action not listed for a
 * state leaves that state unchanged.
 */
package ru.evtatia.sdk.auth.openSbol.impl

import ru.evtatia.sdk.auth.openSbol.OpenSbol
import ru.evtatia.sdk.march.Command
import ru.evtatia.sdk.march.just
import ru.evtatia.sdk.march.with

internal class OpenSbolBusinessLogic : OpenSbol.BusinessLogic {
    override fun invoke(
        state: OpenSbol.State,
        action: OpenSbol.Action
    ): Triple<OpenSbol.State, Command<*, OpenSbol.Action>?, OpenSbol.Effect?> {
        // This when has no else, so it must cover every State; Open from the dialog or from
        // Waiting resets to Empty, while the dialog ignores DeeplinkReceived.
        val nextState = when (state) {
            is OpenSbol.State.Empty -> when (action) {
                is OpenSbol.Action.ShowDialog -> OpenSbol.State.OpenSbolDialog
                is OpenSbol.Action.WaitForDeeplink -> OpenSbol.State.Waiting
                is OpenSbol.Action.Open -> return with(state, OpenSbol.Effect.Open)
                is OpenSbol.Action.DeeplinkReceived -> return with(state, OpenSbol.Effect.FinishWithData(action.data))
                else -> state
            }
            is OpenSbol.State.OpenSbolDialog -> when (action) {
                is OpenSbol.Action.Cancel -> return with(state, OpenSbol.Effect.Finish)
                is OpenSbol.Action.Open -> return with(OpenSbol.State.Empty, OpenSbol.Effect.Open)
                else -> state
            }
            is OpenSbol.State.Waiting -> when (action) {
                is OpenSbol.Action.Open -> return with(OpenSbol.State.Empty, OpenSbol.Effect.Open)
                is OpenSbol.Action.Cancel -> return with(state, OpenSbol.Effect.Finish)
                is OpenSbol.Action.DeeplinkReceived -> return with(state, OpenSbol.Effect.FinishWithData(action.data))
                else -> state
            }
        }
        return just(nextState)
    }
}
