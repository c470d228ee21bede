/*
 * Builds a ContractViewModel from the runtime's view-model dependencies plus the services this
 * creator was constructed with. Being a function from RuntimeViewModelDependencies to the view
 * model, it can be handed to the runtime as the creation step. The runtime supplies showState,
 * showEffect and source, while everything else (payment parameters, repositories, storages,
 * reporters, context and customer id) is captured once at construction and passed to every view
 * model it creates.
 */
package ru.evtatia.sdk.kassa.payments.contract.di

import android.content.Context
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentParameters
import ru.evtatia.sdk.kassa.payments.config.PaymentConfigSource
import ru.evtatia.sdk.kassa.payments.contract.ContractAction
import ru.evtatia.sdk.kassa.payments.contract.ContractDependencies
import ru.evtatia.sdk.kassa.payments.contract.ContractEffect
import ru.evtatia.sdk.kassa.payments.contract.ContractSource
import ru.evtatia.sdk.kassa.payments.contract.ContractState
import ru.evtatia.sdk.kassa.payments.contract.ContractViewModel
import ru.evtatia.sdk.kassa.payments.logout.LogoutUseCase
import ru.evtatia.sdk.kassa.payments.metrics.ErrorReporter
import ru.evtatia.sdk.kassa.payments.metrics.MetricsReporter
import ru.evtatia.sdk.kassa.payments.metrics.PaymentMetricsReporter
import ru.evtatia.sdk.kassa.payments.model.ShopInfo
import ru.evtatia.sdk.kassa.payments.payment.LoadedPaymentOptionListRepository
import ru.evtatia.sdk.kassa.payments.paymentOptionList.PaymentOptionListRepository
import ru.evtatia.sdk.kassa.payments.secure.TokensStorage
import ru.evtatia.sdk.march.RuntimeViewModelDependencies

/**
 * Creator for ContractViewModel.
 */
internal class ContractViewModelCreator(
    private val paymentParameters: PaymentParameters,
    private val source: ContractSource,
    private val logoutUseCase: LogoutUseCase,
    private val shopInfo: ShopInfo,
    private val loadedPaymentOptionListRepository: LoadedPaymentOptionListRepository,
    private val tokensStorage: TokensStorage,
    private val paymentOptionRepository: PaymentOptionListRepository,
    private val configRepository: PaymentConfigSource,
    private val errorReporter: ErrorReporter,
    private val paymentMetrics: PaymentMetricsReporter,
    private val userInfoReporter: MetricsReporter,
    private val context: Context,
    private val customerId: String?,
) : (RuntimeViewModelDependencies<ContractState, ContractEffect, ContractAction>) -> ContractViewModel {

    /**
     * Each call makes a new ContractViewModel and a new PaymentOptionInfoMapper, but all of them
     * share the captured services. Some values arrive under other names: errorReporter goes in as
     * metricsReporter, loadedPaymentOptionListRepository as paymentProcessor and tokensStorage as
     * ivStorage, so trace a service by the argument name it lands in. paymentParameters goes in
     * twice, once into ContractDependencies and once straight into the view model.
     */
    override fun invoke(
        dependencies: RuntimeViewModelDependencies<ContractState, ContractEffect, ContractAction>,
    ): ContractViewModel {
        // Two different sources meet here. dependencies.source fills ContractDependencies.source,
        // while the constructor's source goes to tokenizeProcess. Keep them apart when editing.
        return ContractViewModel(
            metricsReporter = errorReporter,
            dependencies = ContractDependencies(
                showState = dependencies.showState,
                showEffect = dependencies.showEffect,
                source = dependencies.source,
                paymentParameters = paymentParameters,
                tokenizeProcess = source,
                logoutUseCase = logoutUseCase,
                shopInfo = shopInfo,
                paymentProcessor = loadedPaymentOptionListRepository,
                ivStorage = tokensStorage,
                paymentOptionRepository = paymentOptionRepository,
                configRepository = configRepository
            ),
            paymentMetrics = paymentMetrics,
            paymentParameters = paymentParameters,
            userInfoReporter = userInfoReporter,
            paymentOptionInfoMapper = PaymentOptionInfoMapper(context, customerId)
        )
    }
}
