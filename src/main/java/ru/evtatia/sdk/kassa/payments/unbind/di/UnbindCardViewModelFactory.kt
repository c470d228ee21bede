/*
 * Produces the unbind-card ViewModel for Dagger as a RuntimeViewModel named UNBIND_CARD. Its
 * starting output comes from UnbindCardDependenciesMapper and its logic is built by
 * UnbindCardViewModelInit.
 */
package ru.evtatia.sdk.kassa.payments.unbind.di

import androidx.lifecycle.ViewModel
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import ru.evtatia.sdk.kassa.payments.metrics.Reporter
import ru.evtatia.sdk.kassa.payments.unbind.UnbindCardUseCase
import ru.evtatia.sdk.march.RuntimeViewModel

internal class UnbindCardViewModelFactory(
    private val module: UnbindCardModule,
    private val reporterProvider: Provider<Reporter>,
    private val unbindCardUseCaseProvider: Provider<UnbindCardUseCase>,
) : Factory<ViewModel> {

    override fun get(): ViewModel {
        val reporter = reporterProvider.get()
        val unbindCardUseCase = unbindCardUseCaseProvider.get()
        // The reporter and use case are resolved on each get and handed to the initializer, which
        // the runtime then calls with its own dependencies.
        return Preconditions.checkNotNullFromProvides(
            RuntimeViewModel(
                "UNBIND_CARD",
                UnbindCardDependenciesMapper,
                UnbindCardViewModelInit(unbindCardUseCase, reporter)
            )
        )
    }
}
