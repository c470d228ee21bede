/*
 * Adds two input blocks, in order, to an unbind Out builder for UnbindCardEventSecond: one shows
 * the current state, then one asks the unbinder to unbind state.unbindCard.bindingId.
 */
package ru.evtatia.sdk.kassa.payments.unbind

import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.input

internal class UnbindInputBuilder(
    private val dependencies: UnbindDependencies
) : (Out.Builder<UnbindEvent.UnbindCardEventSecond, UnbindState>) -> Unit {
    override fun invoke(builder: Out.Builder<UnbindEvent.UnbindCardEventSecond, UnbindState>) {
        builder.input {
            dependencies.showState(builder.state)
        }
        builder.input {
            dependencies.unbinder.unbind(builder.state.unbindCard.bindingId)
        }
    }
}
