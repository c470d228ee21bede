/*
 * Turns the runtime's dependencies into the unbind-card view model. The runtime's showState,
 * showEffect and source feed UnbindCardLogic together with the use case, and the resulting logic
 * is wrapped with the reporter.
 */
package ru.evtatia.sdk.kassa.payments.unbind.di

import ru.evtatia.sdk.kassa.payments.metrics.Reporter
import ru.evtatia.sdk.kassa.payments.unbind.UnbindCardAction
import ru.evtatia.sdk.kassa.payments.unbind.UnbindCardEffect
import ru.evtatia.sdk.kassa.payments.unbind.UnbindCardLogic
import ru.evtatia.sdk.kassa.payments.unbind.UnbindCardState
import ru.evtatia.sdk.kassa.payments.unbind.UnbindCardUseCase
import ru.evtatia.sdk.kassa.payments.unbind.UnbindCardViewModel
import ru.evtatia.sdk.march.RuntimeViewModelDependencies

class UnbindCardViewModelInit(
    private val unbindCardUseCase: UnbindCardUseCase,
    private val reporter: Reporter,
) : Function1<RuntimeViewModelDependencies<UnbindCardState, UnbindCardAction, UnbindCardEffect>, UnbindCardViewModel> {
    override fun invoke(dependencies: RuntimeViewModelDependencies<UnbindCardState, UnbindCardAction, UnbindCardEffect>): UnbindCardViewModel {
        // The with block lets showState, showEffect and source be read as bare names from the
        // runtime dependencies, while the use case comes from this class.
        val logic = with(dependencies) {
            UnbindCardLogic(
                showState = showState,
                showEffect = showEffect,
                loopSource = source,
                useCase = unbindCardUseCase
            )
        }
        // The view model receives the reporter alongside the logic, so reporting sits next to the
        // state handling.
        return UnbindCardViewModel(reporter, logic)
    }
}
