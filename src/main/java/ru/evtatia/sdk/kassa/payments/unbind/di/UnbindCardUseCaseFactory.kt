/*
 * Creates the unbind-card use case for Dagger by fetching the info gateway and the loaded payment
 * option list repository from their providers and combining them in UnbindCardUseCaseImpl. A new
 * instance is built on every get call, so whether instances are shared depends on the providers
 * and on how the component scopes this factory.
 */
package ru.evtatia.sdk.kassa.payments.unbind.di

import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import ru.evtatia.sdk.kassa.payments.payment.LoadedPaymentOptionListRepository
import ru.evtatia.sdk.kassa.payments.payment.unbindCard.UnbindCardInfoGateway
import ru.evtatia.sdk.kassa.payments.unbind.UnbindCardUseCase
import ru.evtatia.sdk.kassa.payments.unbind.UnbindCardUseCaseImpl

internal class UnbindCardUseCaseFactory(
    private val module: UnbindCardModule,
    private val unbindCardInfoGatewayProvider: Provider<UnbindCardInfoGateway>,
    private val loadedPaymentOptionListRepositoryProvider: Provider<LoadedPaymentOptionListRepository>
) : Factory<UnbindCardUseCase> {

    override fun get(): UnbindCardUseCase {
        val unbindCardInfoGateway = unbindCardInfoGatewayProvider.get()
        val loadedPaymentOptionListRepository = loadedPaymentOptionListRepositoryProvider.get()
        // The provides null check throws if the constructed value is null.
        return Preconditions.checkNotNullFromProvides(
            UnbindCardUseCaseImpl(
                unbindCardInfoGateway,
                loadedPaymentOptionListRepository
            )
        )
    }
}
