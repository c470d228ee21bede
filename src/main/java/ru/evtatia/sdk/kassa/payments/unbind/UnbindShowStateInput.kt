/*
 * Registers, on an unbind Out builder for the plain UnbindCardEvent, a single input block that
 * forwards the builder's current state to showState.
 */
package ru.evtatia.sdk.kassa.payments.unbind

import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.input

internal class UnbindShowStateInput(
    private val dependencies: UnbindDependencies
) : (Out.Builder<UnbindEvent.UnbindCardEvent, UnbindState>) -> Unit {
    override fun invoke(builder: Out.Builder<UnbindEvent.UnbindCardEvent, UnbindState>) {
        builder.input {
            dependencies.showState(builder.state)
        }
    }
}
