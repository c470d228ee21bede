/*
 * Builds a TokenizeRepository for a Dagger-style graph: get() reads eight providers (host, test
 * parameters, HTTP client, tokens storage, payment parameters, profiler, session storage and
 * config use case) and passes them to PaymentContractModule.tokenizeUseCase, which does the actual
 * construction.
 */
package ru.evtatia.sdk.kassa.payments.contract.di

import dagger.internal.Factory
import dagger.internal.Preconditions
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentParameters
import ru.evtatia.sdk.kassa.payments.checkoutParameters.TestParameters
import ru.evtatia.sdk.kassa.payments.extensions.HttpClientHolder
import ru.evtatia.sdk.kassa.payments.http.HostProvider
import ru.evtatia.sdk.kassa.payments.paymentOptionList.ConfigUseCase
import ru.evtatia.sdk.kassa.payments.payment.tokenize.TokenizeRepository
import ru.evtatia.sdk.kassa.payments.secure.TokensStorage
import ru.evtatia.sdk.kassa.payments.tmx.TmxSessionIdStorage
import ru.evtatia.sdk.tmx.TmxProfiler
import javax.inject.Provider

internal class TokenizeUseCaseFactory(
    private val module: PaymentContractModule,
    private val hostProvider: Provider<HostProvider>,
    private val testParametersProvider: Provider<TestParameters>,
    private val httpClientProvider: Provider<HttpClientHolder>,
    private val tokensStorageProvider: Provider<TokensStorage>,
    private val paymentParametersProvider: Provider<PaymentParameters>,
    private val profilerProvider: Provider<TmxProfiler>,
    private val tmxSessionProvider: Provider<TmxSessionIdStorage>,
    private val configUseCaseProvider: Provider<ConfigUseCase>,
) : Factory<TokenizeRepository> {

    override fun get(): TokenizeRepository {
        // checkNotNullFromProvides turns a null module result into an exception, so callers never
        // receive null. Nothing is cached, so each get() re-resolves all eight providers in the
        // order written and calls the module again, returning whatever that new call yields.
        return Preconditions.checkNotNullFromProvides(
            module.tokenizeUseCase(
                hostProvider = hostProvider.get(),
                testParameters = testParametersProvider.get(),
                httpClient = httpClientProvider.get(),
                tokensStorage = tokensStorageProvider.get(),
                paymentParameters = paymentParametersProvider.get(),
                profiler = profilerProvider.get(),
                tmxSessionIdStorage = tmxSessionProvider.get(),
                configUseCase = configUseCaseProvider.get()
            )
        )
    }
}
