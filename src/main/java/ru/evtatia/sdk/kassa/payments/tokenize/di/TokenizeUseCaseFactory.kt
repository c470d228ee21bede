/*
 * Factory that produces the Tokenizer used for tokenization. Each get call pulls one instance from
 * each of the four repository and gateway providers and passes them, in constructor order, to
 * TokenizeUseCaseImpl.
 */
package ru.evtatia.sdk.kassa.payments.tokenize.di

import dagger.internal.Preconditions
import ru.evtatia.sdk.kassa.payments.tokenize.TokenizeUseCaseImpl

internal class TokenizeUseCaseFactory(
    private val module: TokenizeModule,
    private val loadedPaymentOptionListRepositoryProvider: javax.inject.Provider<ru.evtatia.sdk.kassa.payments.payment.LoadedPaymentOptionListRepository>,
    private val tokenizeRepositoryProvider: javax.inject.Provider<ru.evtatia.sdk.kassa.payments.payment.tokenize.TokenizeRepository>,
    private val checkPaymentAuthRequiredGatewayProvider: javax.inject.Provider<ru.evtatia.sdk.kassa.payments.payment.CheckPaymentAuthRequiredGateway>,
    private val paymentAuthTokenRepositoryProvider: javax.inject.Provider<ru.evtatia.sdk.kassa.payments.paymentAuth.PaymentAuthTokenRepository>
) : dagger.internal.Factory<ru.evtatia.sdk.kassa.payments.tokenize.Tokenizer> {
    override fun get(): ru.evtatia.sdk.kassa.payments.tokenize.Tokenizer {
        // checkNotNullFromProvides throws if the built value is null, so callers of get can rely
        // on a non-null Tokenizer. A new TokenizeUseCaseImpl is created on every call.
        return Preconditions.checkNotNullFromProvides(
            TokenizeUseCaseImpl(
                loadedPaymentOptionListRepositoryProvider.get(),
                tokenizeRepositoryProvider.get(),
                checkPaymentAuthRequiredGatewayProvider.get(),
                paymentAuthTokenRepositoryProvider.get(),
            )
        )
    }
}
