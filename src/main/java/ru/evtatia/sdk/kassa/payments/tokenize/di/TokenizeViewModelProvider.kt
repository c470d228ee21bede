/*
 * Assembles the tokenize screen's view model. get reads every dependency from its provider and
 * builds a TokenizeLogicFactory from them. It hands that factory, with TokenizeOutFactory and the
 * name "Tokenize", to RuntimeViewModel. The result is returned as the general ViewModel type, so
 * callers see no tokenize-specific type.
 */
package ru.evtatia.sdk.kassa.payments.tokenize.di

import dagger.internal.Preconditions
import ru.evtatia.sdk.kassa.payments.tokenize.TokenizeAction
import ru.evtatia.sdk.kassa.payments.tokenize.TokenizeEffect
import ru.evtatia.sdk.kassa.payments.tokenize.TokenizeState
import ru.evtatia.sdk.march.RuntimeViewModel

internal class TokenizeViewModelProvider(
    private val module: TokenizeModule,
    private val tokenizeUseCaseProvider: javax.inject.Provider<ru.evtatia.sdk.kassa.payments.tokenize.Tokenizer>,
    private val reporterProvider: javax.inject.Provider<ru.evtatia.sdk.kassa.payments.metrics.ErrorReporter>,
    private val errorScreenReporterProvider: javax.inject.Provider<ru.evtatia.sdk.kassa.payments.metrics.ErrorScreenReporter>,
    private val paymentParametersProvider: javax.inject.Provider<ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentParameters>,
    private val uiParametersProvider: javax.inject.Provider<ru.evtatia.sdk.kassa.payments.checkoutParameters.UiParameters>,
    private val tokensStorageProvider: javax.inject.Provider<ru.evtatia.sdk.kassa.payments.secure.TokensStorage>,
    private val userAuthTypeParamProvider: javax.inject.Provider<ru.evtatia.sdk.kassa.payments.metrics.PaymentMetricsReporter>,
    private val tokenizeSchemeParamProvider: javax.inject.Provider<ru.evtatia.sdk.kassa.payments.metrics.MetricsReporter>
) : dagger.internal.Factory<androidx.lifecycle.ViewModel> {
    /**
     * Providers are read once per get call, before anything is constructed, so each view model
     * gets the instances the providers hand out at that moment. The two metrics reporters go in as
     * userAuthTypeParam and tokenizeSchemeParam, in the positions TokenizeLogicFactory expects.
     */
    override fun get(): androidx.lifecycle.ViewModel {
        val tokenizeUseCase = tokenizeUseCaseProvider.get()
        val reporter = reporterProvider.get()
        val errorScreenReporter = errorScreenReporterProvider.get()
        val paymentParameters = paymentParametersProvider.get()
        val uiParameters = uiParametersProvider.get()
        val tokensStorage = tokensStorageProvider.get()
        val userAuthTypeParam = userAuthTypeParamProvider.get()
        val tokenizeSchemeParam = tokenizeSchemeParamProvider.get()
        // Both factories take the same RuntimeViewModelDependencies type, so the state, action and
        // effect types given here must match theirs. A null result raises an exception instead of
        // being returned.
        return Preconditions.checkNotNullFromProvides(
            RuntimeViewModel<TokenizeState, TokenizeAction, TokenizeEffect>(
                "Tokenize",
                TokenizeOutFactory,
                TokenizeLogicFactory(
                    reporter,
                    errorScreenReporter,
                    tokenizeUseCase,
                    userAuthTypeParam,
                    tokensStorage,
                    tokenizeSchemeParam,
                    paymentParameters,
                    uiParameters
                )
            )
        )
    }
}
