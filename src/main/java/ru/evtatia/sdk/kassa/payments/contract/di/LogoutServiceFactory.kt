/*
 * Provides the LogoutUseCase by resolving the LogoutRepository provider and passing the result to
 * PaymentContractModule.logoutUseCase.
 */
package ru.evtatia.sdk.kassa.payments.contract.di

import dagger.internal.Factory
import dagger.internal.Preconditions
import ru.evtatia.sdk.kassa.payments.logout.LogoutRepository
import ru.evtatia.sdk.kassa.payments.logout.LogoutUseCase
import javax.inject.Provider

internal class LogoutServiceFactory(
    private val module: PaymentContractModule,
    private val logoutRepositoryProvider: Provider<LogoutRepository>,
) : Factory<LogoutUseCase> {

    override fun get(): LogoutUseCase {
        // A null module result throws instead of reaching callers, and each get() resolves the
        // repository provider again.
        return Preconditions.checkNotNullFromProvides(
            module.logoutUseCase(
                logoutRepository = logoutRepositoryProvider.get()
            )
        )
    }
}
