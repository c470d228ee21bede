/*
 * Builds the gateway the unbind-card flow uses to reach card information, choosing between a mock
 * and a network-backed repository. Each get call first pulls all five dependencies from their
 * providers. It then uses the test parameters to decide which implementation to create. Finally it
 * passes the result through Dagger's provides null check.
 */
package ru.evtatia.sdk.kassa.payments.unbind.di

import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentParameters
import ru.evtatia.sdk.kassa.payments.checkoutParameters.TestParameters
import ru.evtatia.sdk.kassa.payments.extensions.CheckoutOkHttpClient
import ru.evtatia.sdk.kassa.payments.http.HostProvider
import ru.evtatia.sdk.kassa.payments.paymentMethodInfo.PaymentMethodInfoRepository
import ru.evtatia.sdk.kassa.payments.payment.unbindCard.UnbindCardInfoGateway
import ru.evtatia.sdk.kassa.payments.secure.TokensStorage
import ru.evtatia.sdk.kassa.payments.unbind.MockUnbindCardGateway

internal class UnbindCardGatewayFactory(
    private val module: UnbindCardModule,
    private val hostProvider: Provider<HostProvider>,
    private val paymentParametersProvider: Provider<PaymentParameters>,
    private val tokensStorageProvider: Provider<TokensStorage>,
    private val testParametersProvider: Provider<TestParameters>,
    private val okHttpClientProvider: Provider<CheckoutOkHttpClient>,
) : Factory<UnbindCardInfoGateway> {

    /**
     * All providers are resolved before the branch, so even the mock path obtains the host
     * provider, payment parameters, token storage and HTTP client.
     */
    override fun get(): UnbindCardInfoGateway {
        val hostProvider = hostProvider.get()
        val paymentParameters = paymentParametersProvider.get()
        val tokensStorage = tokensStorageProvider.get()
        val testParameters = testParametersProvider.get()
        val okHttpClient = okHttpClientProvider.get()
        // A mock configuration in the test parameters replaces the real gateway
        val unbindCardInfoGateway: UnbindCardInfoGateway = if (testParameters.mockConfiguration != null) {
            MockUnbindCardGateway()
        } else {
            // The real repository takes the client application key from the payment parameters. It
            // gets the already obtained HTTP client as a Lazy built from OkHttpClientProvider,
            // which yields that same instance when first read.
            PaymentMethodInfoRepository(
                hostProvider,
                paymentParameters.clientApplicationKey,
                tokensStorage,
                lazy(OkHttpClientProvider(okHttpClient))
            )
        }
        // Throws if the chosen gateway is null, as Dagger requires of provided values.
        return Preconditions.checkNotNullFromProvides(unbindCardInfoGateway)
    }
}
