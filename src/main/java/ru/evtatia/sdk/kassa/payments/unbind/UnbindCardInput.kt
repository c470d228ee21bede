/*
 * Registers, on an unbind Out builder for UnbindCardEventAlt, one input block that passes the
 * builder's current state to showState.
 */
package ru.evtatia.sdk.kassa.payments.unbind

import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.input

internal class UnbindCardInput(
    private val dependencies: UnbindDependencies
) : (Out.Builder<UnbindEvent.UnbindCardEventAlt, UnbindState>) -> Unit {
    override fun invoke(builder: Out.Builder<UnbindEvent.UnbindCardEventAlt, UnbindState>) {
        builder.input {
            dependencies.showState(builder.state)
        }
    }
}
