/*
 * Supplies the starting output of the unbind-card runtime by pairing the Initial state with the
 * runtime's source through Out.skip.
 */
package ru.evtatia.sdk.kassa.payments.unbind.di

import ru.evtatia.sdk.kassa.payments.unbind.UnbindCardAction
import ru.evtatia.sdk.kassa.payments.unbind.UnbindCardEffect
import ru.evtatia.sdk.kassa.payments.unbind.UnbindCardState
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.RuntimeViewModelDependencies

internal object UnbindCardDependenciesMapper :
    Function1<RuntimeViewModelDependencies<UnbindCardState, UnbindCardAction, UnbindCardEffect>, Out<UnbindCardState, UnbindCardAction>> {

    /**
     * Every dependency except source is ignored, so each runtime built with this mapper begins in
     * UnbindCardState.Initial.
     */
    override fun invoke(dependencies: RuntimeViewModelDependencies<UnbindCardState, UnbindCardAction, UnbindCardEffect>):
            Out<UnbindCardState, UnbindCardAction> = Out.skip(UnbindCardState.Initial, dependencies.source)
}
