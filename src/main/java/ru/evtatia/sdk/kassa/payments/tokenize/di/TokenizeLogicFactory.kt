/*
 * Builds the tokenize screen's logic from a fixed set of collaborators plus the per-view-model
 * runtime dependencies. The constructor holds the error reporters, tokenizer, token storage,
 * metrics reporters and payment and UI parameters. Each invoke call pairs them with the runtime's
 * showState, showEffect and source, which go to an inner TokenizeBusinessLogic. That logic is then
 * wrapped in TokenizeAnalytics together with the reporting objects.
 */
package ru.evtatia.sdk.kassa.payments.tokenize.di

import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentParameters
import ru.evtatia.sdk.kassa.payments.checkoutParameters.UiParameters
import ru.evtatia.sdk.kassa.payments.metrics.ErrorReporter
import ru.evtatia.sdk.kassa.payments.metrics.ErrorScreenReporter
import ru.evtatia.sdk.kassa.payments.metrics.MetricsReporter
import ru.evtatia.sdk.kassa.payments.metrics.PaymentMetricsReporter
import ru.evtatia.sdk.kassa.payments.secure.TokensStorage
import ru.evtatia.sdk.kassa.payments.tokenize.TokenizeAction
import ru.evtatia.sdk.kassa.payments.tokenize.TokenizeAnalytics
import ru.evtatia.sdk.kassa.payments.tokenize.TokenizeBusinessLogic
import ru.evtatia.sdk.kassa.payments.tokenize.TokenizeEffect
import ru.evtatia.sdk.kassa.payments.tokenize.TokenizeState
import ru.evtatia.sdk.kassa.payments.tokenize.Tokenizer
import ru.evtatia.sdk.march.RuntimeViewModelDependencies

// Wraps the tokenize business logic with the reporting layer
internal class TokenizeLogicFactory(
    private val reporter: ErrorReporter,
    private val errorScreenReporter: ErrorScreenReporter,
    private val tokenizeUseCase: Tokenizer,
    private val userAuthTypeParamProvider: PaymentMetricsReporter,
    private val tokensStorage: TokensStorage,
    private val tokenizeSchemeParamProvider: MetricsReporter,
    private val paymentParameters: PaymentParameters,
    private val uiParameters: UiParameters
) : (RuntimeViewModelDependencies<TokenizeState, TokenizeAction, TokenizeEffect>) -> TokenizeAnalytics {
    /**
     * Each call creates a new TokenizeBusinessLogic and TokenizeAnalytics pair, so only the
     * constructor-held objects are shared between calls. All arguments are positional, so their
     * order must match the TokenizeAnalytics and TokenizeBusinessLogic constructors.
     */
    override fun invoke(
        dependencies: RuntimeViewModelDependencies<TokenizeState, TokenizeAction, TokenizeEffect>
    ): TokenizeAnalytics =
        TokenizeAnalytics(
            reporter,
            errorScreenReporter,
            TokenizeBusinessLogic(
                dependencies.showState,
                dependencies.showEffect,
                dependencies.source,
                tokenizeUseCase
            ),
            userAuthTypeParamProvider,
            tokensStorage,
            tokenizeSchemeParamProvider,
            paymentParameters,
            uiParameters
        )
}
