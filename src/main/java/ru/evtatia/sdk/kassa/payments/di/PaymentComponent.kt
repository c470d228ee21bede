/*
 * Builds, by hand, the dependency graph behind the payment screens, in the style of
 * Dagger-generated code. The constructor takes the modules and the runtime inputs (context,
 * payment, test and UI parameters, and an optional instance name). Its init block calls
 * initialize, which fills every lateinit provider field in dependency order. Most services are
 * wrapped in DoubleCheck, so the component hands out one instance of each, while raw inputs are
 * exposed through InstanceFactory. viewModelFactory then gathers six view model providers under
 * string keys, so screens get view models whose dependencies all come from this one graph.
 */
package ru.evtatia.sdk.kassa.payments.di

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelKeyedFactory
import androidx.lifecycle.ViewModelProvider
import com.yandex.metrica.IReporter
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import dagger.internal.MapBuilder
import dagger.internal.Preconditions
import okhttp3.OkHttpClient
import ru.evtatia.sdk.auth.account.AccountRepository
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentParameters
import ru.evtatia.sdk.kassa.payments.checkoutParameters.TestParameters
import ru.evtatia.sdk.kassa.payments.checkoutParameters.UiParameters
import ru.evtatia.sdk.kassa.payments.config.ConfigModule
import ru.evtatia.sdk.kassa.payments.config.ConfigRepository
import ru.evtatia.sdk.kassa.payments.config.ConfigRepositoryFactory
import ru.evtatia.sdk.kassa.payments.contract.ContractRepository
import ru.evtatia.sdk.kassa.payments.contract.di.ContractModule
import ru.evtatia.sdk.kassa.payments.contract.di.ContractRepositoryFactory
import ru.evtatia.sdk.kassa.payments.contract.di.ContractViewModelFactory
import ru.evtatia.sdk.kassa.payments.contract.di.LogoutRepositoryFactory
import ru.evtatia.sdk.kassa.payments.contract.di.LogoutUseCaseFactory
import ru.evtatia.sdk.kassa.payments.contract.di.TokenizeRepositoryFactory
import ru.evtatia.sdk.kassa.payments.errorFormatter.ErrorFormatter
import ru.evtatia.sdk.kassa.payments.extensions.CheckoutOkHttpClient
import ru.evtatia.sdk.kassa.payments.http.HostProvider
import ru.evtatia.sdk.kassa.payments.logout.LogoutUseCase
import ru.evtatia.sdk.kassa.payments.metrics.ContractMetrics
import ru.evtatia.sdk.kassa.payments.metrics.ErrorReporter
import ru.evtatia.sdk.kassa.payments.metrics.MetricsSession
import ru.evtatia.sdk.kassa.payments.metrics.NavigationMetrics
import ru.evtatia.sdk.kassa.payments.metrics.Reporter
import ru.evtatia.sdk.kassa.payments.metrics.TokenizeMetrics
import ru.evtatia.sdk.kassa.payments.model.PaymentModel
import ru.evtatia.sdk.kassa.payments.navigation.Navigator
import ru.evtatia.sdk.kassa.payments.payment.PaymentDataRepository
import ru.evtatia.sdk.kassa.payments.payment.PaymentFactory
import ru.evtatia.sdk.kassa.payments.payment.PaymentFlow
import ru.evtatia.sdk.kassa.payments.payment.PaymentGateway
import ru.evtatia.sdk.kassa.payments.payment.PaymentInteractor
import ru.evtatia.sdk.kassa.payments.payment.PaymentRepository
import ru.evtatia.sdk.kassa.payments.payment.googlePay.GooglePayRepository
import ru.evtatia.sdk.kassa.payments.payment.loadOptionList.LoadOptionListRepository
import ru.evtatia.sdk.kassa.payments.payment.loadPaymentInfo.LoadPaymentInfoRepository
import ru.evtatia.sdk.kassa.payments.payment.tokenize.TokenizeRepository
import ru.evtatia.sdk.kassa.payments.payment.unbindCard.UnbindCardRepository
import ru.evtatia.sdk.kassa.payments.paymentAuth.MoneyAuthInteractor
import ru.evtatia.sdk.kassa.payments.paymentAuth.PaymentAuthInteractor
import ru.evtatia.sdk.kassa.payments.paymentAuth.PaymentAuthRepository
import ru.evtatia.sdk.kassa.payments.paymentAuth.PaymentAuthUseCase
import ru.evtatia.sdk.kassa.payments.paymentAuth.di.MoneyAuthInteractorFactory
import ru.evtatia.sdk.kassa.payments.paymentAuth.di.PaymentAuthGatewayFactory
import ru.evtatia.sdk.kassa.payments.paymentAuth.di.PaymentAuthInteractorFactory
import ru.evtatia.sdk.kassa.payments.paymentAuth.di.PaymentAuthModule
import ru.evtatia.sdk.kassa.payments.paymentAuth.di.PaymentAuthRepositoryFactory
import ru.evtatia.sdk.kassa.payments.paymentAuth.di.PaymentAuthSessionGatewayFactory
import ru.evtatia.sdk.kassa.payments.paymentAuth.di.PaymentAuthUseCaseFactory
import ru.evtatia.sdk.kassa.payments.paymentAuth.di.PaymentAuthViewModelFactory
import ru.evtatia.sdk.kassa.payments.paymentOptionList.LoadedPaymentOptionListRepository
import ru.evtatia.sdk.kassa.payments.paymentOptionList.PaymentOptionListInteractor
import ru.evtatia.sdk.kassa.payments.paymentOptionList.PaymentOptionListRepository
import ru.evtatia.sdk.kassa.payments.paymentOptionList.unbind.UnbindOptionListRepository
import ru.evtatia.sdk.kassa.payments.secure.SecureInteractor
import ru.evtatia.sdk.kassa.payments.secure.SecureKey
import ru.evtatia.sdk.kassa.payments.secure.SecureRepository
import ru.evtatia.sdk.kassa.payments.secure.SecureStorage
import ru.evtatia.sdk.kassa.payments.secure.TokensStorage
import ru.evtatia.sdk.kassa.payments.tmx.TmxRepository
import ru.evtatia.sdk.kassa.payments.tokenize.TokenizeInteractor
import ru.evtatia.sdk.kassa.payments.tokenize.di.TokenizeInteractorFactory
import ru.evtatia.sdk.kassa.payments.tokenize.di.TokenizeModule
import ru.evtatia.sdk.kassa.payments.tokenize.di.TokenizeViewModelFactory
import ru.evtatia.sdk.kassa.payments.unbind.UnbindCardInteractor
import ru.evtatia.sdk.kassa.payments.unbind.di.UnbindCardInteractorFactory
import ru.evtatia.sdk.kassa.payments.unbind.di.UnbindCardModule
import ru.evtatia.sdk.kassa.payments.unbind.di.UnbindCardRepositoryFactory
import ru.evtatia.sdk.kassa.payments.unbind.di.UnbindCardViewModelFactory
import ru.evtatia.sdk.kassa.payments.userAuth.UserAuthRepository
import ru.evtatia.sdk.kassa.payments.userAuth.di.AccountRepositoryFactory
import ru.evtatia.sdk.kassa.payments.userAuth.di.ContractMetricsFactory
import ru.evtatia.sdk.kassa.payments.userAuth.di.MetricsSessionFactory
import ru.evtatia.sdk.kassa.payments.userAuth.di.MoneyAuthViewModelFactory
import ru.evtatia.sdk.kassa.payments.userAuth.di.PaymentFlowFactory
import ru.evtatia.sdk.kassa.payments.userAuth.di.UserAuthApiFactory
import ru.evtatia.sdk.kassa.payments.userAuth.di.UserAuthModule
import ru.evtatia.sdk.kassa.payments.userAuth.di.UserAuthRepositoryFactory
import ru.evtatia.sdk.tmx.TmxProfiler
import javax.inject.Provider

/**
 * Every provider field is lateinit and is assigned only inside initialize, which the init block
 * runs. No outside caller can reach the object before all fields are set. httpModule,
 * optionListModule and the runtime inputs are also kept as public properties, beside being passed
 * into initialize.
 */
class PaymentComponent(
    val viewModelFactoryModule: ViewModelFactoryModule,
    sharedPreferencesModule: SharedPreferencesModule,
    secureModule: SecureModule,
    tokensStorageModule: TokensStorageModule,
    paymentDataModule: PaymentDataModule,
    reporterModule: ReporterModule,
    metricsModule: MetricsModule,
    okHttpModule: OkHttpModule,
    val httpModule: HttpModule,
    paymentOptionListModule: PaymentOptionsModule,
    val optionListModule: OptionListModule,
    loadOptionListModule: LoadOptionListModule,
    coreModule: CoreModule,
    userAuthModule: UserAuthModule,
    contractModule: ContractModule,
    paymentAuthModule: PaymentAuthModule,
    configModule: ConfigModule,
    unbindCardModule: UnbindCardModule,
    tokenizeModule: TokenizeModule,
    val context: Context,
    val paymentParameters: PaymentParameters,
    val testParameters: TestParameters,
    val uiParameters: UiParameters,
    instanceName: String?
) : CheckoutComponent {

    /**
     * Memoized through DoubleCheck. It is built from the host provider, HTTP client, payment and
     * test parameters, token storage, error reporter and config repository, so all of these must
     * be assigned before it.
     */
    lateinit var loadOptionListProvider: Provider<LoadOptionListRepository>

    /**
     * Holds one gateway instance. It is shared by paymentInteractorProvider and
     * paymentRepositoryProvider, because both wrap the same DoubleCheck.
     */
    lateinit var paymentGatewayProvider: Provider<PaymentGateway>

    lateinit var paymentInteractorProvider: Provider<PaymentInteractor>

    /**
     * Unlike its neighbours, this provider is not wrapped in DoubleCheck, so the component does
     * not cache what it returns; each get() goes back to its factory.
     */
    lateinit var loadPaymentInfoProvider: Provider<LoadPaymentInfoRepository>

    /**
     * Memoized. It is one of the most widely shared dependencies: Google Pay, logout, the unbind
     * flows, contract, money auth and tokenize all take it.
     */
    lateinit var paymentRepositoryProvider: Provider<PaymentRepository>

    lateinit var googlePayProvider: Provider<GooglePayRepository>

    lateinit var paymentFactoryProvider: Provider<PaymentFactory>

    /**
     * One memoized instance, shared by the option list repository, the option list view model and
     * the contract view model.
     */
    lateinit var loadedPaymentOptionListRepositoryProvider: Provider<LoadedPaymentOptionListRepository>

    lateinit var paymentOptionListRepositoryProvider: Provider<PaymentOptionListRepository>

    /**
     * Created with createNullable, so a null instanceName is accepted and this provider then
     * yields null instead of throwing.
     */
    lateinit var instanceNameProvider: Provider<String>

    lateinit var contractMetricsProvider: Provider<ContractMetrics>

    lateinit var moneyAuthInteractorProvider: Provider<MoneyAuthInteractor>

    lateinit var tmxRepositoryProvider: Provider<TmxRepository>

    /**
     * Neither the use case nor its nested logout repository factory is memoized here, so each
     * get() may assemble a new chain. The memoized services it draws on stay shared.
     */
    lateinit var logoutUseCaseProvider: Provider<LogoutUseCase>

    /**
     * Not memoized. It is built only from the context, payment parameters and test parameters.
     */
    lateinit var paymentModelProvider: Provider<PaymentModel>

    lateinit var unbindCardRepositoryProvider: Provider<UnbindCardRepository>

    lateinit var unbindOptionListRepositoryProvider: Provider<UnbindOptionListRepository>

    lateinit var paymentOptionListInteractorProvider: Provider<PaymentOptionListInteractor>

    /**
     * All six ViewModel provider fields are left unwrapped, so the component itself never caches a
     * view model. Whatever retention happens is left to the ViewModelProvider that uses the
     * factory.
     */
    lateinit var paymentOptionListViewModelProvider: Provider<ViewModel>

    lateinit var userAuthRepositoryProvider: Provider<UserAuthRepository>

    lateinit var moneyAuthViewModelProvider: Provider<ViewModel>

    lateinit var accountRepositoryProvider: Provider<AccountRepository>

    lateinit var contractRepositoryProvider: Provider<ContractRepository>

    lateinit var contractViewModelProvider: Provider<ViewModel>

    lateinit var tmxProfilerProvider: Provider<TmxProfiler>

    lateinit var paymentAuthRepositoryProvider: Provider<PaymentAuthRepository>

    lateinit var paymentAuthInteractorProvider: Provider<PaymentAuthInteractor>

    lateinit var paymentAuthUseCaseProvider: Provider<PaymentAuthUseCase>

    lateinit var paymentAuthViewModelProvider: Provider<ViewModel>

    lateinit var unbindCardInteractorProvider: Provider<UnbindCardInteractor>

    lateinit var unbindCardViewModelProvider: Provider<ViewModel>

    lateinit var tokenizeRepositoryProvider: Provider<TokenizeRepository>

    lateinit var tokenizeInteractorProvider: Provider<TokenizeInteractor>

    lateinit var tokenizeMetricsProvider: Provider<TokenizeMetrics>

    /**
     * Assigned late in initialize, just before the tokenize view model provider, which is the only
     * provider here that takes it.
     */
    lateinit var uiParametersProvider: Provider<UiParameters>

    lateinit var tokenizeViewModelProvider: Provider<ViewModel>

    /**
     * The navigator and navigation metrics are assigned last. No provider built in initialize
     * takes either of them, so their position in the order is free.
     */
    lateinit var navigatorProvider: Provider<Navigator>

    lateinit var navigationMetricsProvider: Provider<NavigationMetrics>

    lateinit var secureRepositoryProvider: Provider<SecureRepository>

    lateinit var errorReporterProvider: Provider<ErrorReporter>

    lateinit var secureInteractorProvider: Provider<SecureInteractor>

    /**
     * Storage and key are built from the same memoized secure repository and secure interactor, so
     * they always work against the same underlying state.
     */
    lateinit var secureStorageProvider: Provider<SecureStorage>

    lateinit var secureKeyProvider: Provider<SecureKey>

    lateinit var tokensStorageProvider: Provider<TokensStorage>

    lateinit var paymentDataProvider: Provider<PaymentDataRepository>

    lateinit var paymentFlowProvider: Provider<PaymentFlow>

    lateinit var metricsSessionProvider: Provider<MetricsSession>

    lateinit var paymentParametersProvider: Provider<PaymentParameters>

    /**
     * Neither HTTP client provider is wrapped in DoubleCheck, so the component keeps no single
     * client instance of its own. Any sharing of a client depends on how its consumers and
     * factories use get().
     */
    lateinit var okHttpClientProvider: Provider<OkHttpClient>

    lateinit var checkoutOkHttpClientProvider: Provider<CheckoutOkHttpClient>

    lateinit var configRepositoryProvider: Provider<ConfigRepository>

    /**
     * Not memoized itself, but it reads from the memoized config repository. Every network-facing
     * repository that takes it therefore resolves hosts from the same configuration.
     */
    lateinit var hostProvider: Provider<HostProvider>

    /**
     * An InstanceFactory always returns the exact Context passed to the constructor. Many
     * providers below depend on it, so it is assigned first.
     */
    lateinit var contextProvider: Provider<Context>

    lateinit var errorFormatterProvider: Provider<ErrorFormatter>

    lateinit var metricaReporterProvider: Provider<IReporter>

    lateinit var reporterProvider: Provider<Reporter>

    lateinit var testParametersProvider: Provider<TestParameters>

    /**
     * Not memoized. It is fed by both the context and the test parameters, and the secure
     * repository, token storage and payment data all take it.
     */
    lateinit var sharedPreferencesProvider: Provider<SharedPreferences>

    /**
     * Fields are lateinit, so reading any provider before this call finishes would throw
     * UninitializedPropertyAccessException. Running initialize here guarantees every field is set
     * once construction returns.
     */
    init {
        initialize(
            sharedPreferencesModule,
            secureModule,
            tokensStorageModule,
            paymentDataModule,
            reporterModule,
            metricsModule,
            okHttpModule,
            httpModule,
            paymentOptionListModule,
            optionListModule,
            loadOptionListModule,
            coreModule,
            userAuthModule,
            contractModule,
            paymentAuthModule,
            configModule,
            unbindCardModule,
            tokenizeModule,
            context,
            paymentParameters,
            testParameters,
            uiParameters,
            instanceName
        )
    }

    // View model providers are looked up by screen key
    override fun viewModelFactory(): ViewModelProvider.Factory {
        // The expected size of 6 matches the six puts. MapBuilder puts into a map where a repeated
        // key would overwrite the earlier entry, and build returns an unmodifiable map. Keys are
        // plain strings with mixed casing, for example "PaymentOptionList" and "CONTRACT", so
        // lookups must use these exact spellings.
        val creators = MapBuilder.newMapBuilder<String, Provider<ViewModel>>(6)
            .put("PaymentOptionList", paymentOptionListViewModelProvider)
            .put("MoneyAuth", moneyAuthViewModelProvider)
            .put("CONTRACT", contractViewModelProvider)
            .put("PAYMENT_AUTH", paymentAuthViewModelProvider)
            .put("UNBIND_CARD", unbindCardViewModelProvider)
            .put("TOKENIZE", tokenizeViewModelProvider)
            .build()
        // A new map and factory are built on every call, but both hold the same provider fields,
        // so the memoized dependencies behind the view models are shared across calls. The null
        // check throws NullPointerException on null; a freshly constructed object is never null,
        // so the value always passes through.
        return Preconditions.checkNotNullFromProvides(ViewModelKeyedFactory(creators))
    }

    /**
     * Each assignment must come after every provider it passes on, because passing an unassigned
     * lateinit field throws. initialize is public. A second call would replace every field with
     * fresh DoubleCheck wrappers, so instances memoized by the first call would no longer be
     * returned through the fields.
     */
    @Suppress("LongMethod")
    fun initialize(
        sharedPreferencesModule: SharedPreferencesModule,
        secureModule: SecureModule,
        tokensStorageModule: TokensStorageModule,
        paymentDataModule: PaymentDataModule,
        reporterModule: ReporterModule,
        metricsModule: MetricsModule,
        okHttpModule: OkHttpModule,
        httpModule: HttpModule,
        paymentOptionListModule: PaymentOptionsModule,
        optionListModule: OptionListModule,
        loadOptionListModule: LoadOptionListModule,
        coreModule: CoreModule,
        userAuthModule: UserAuthModule,
        contractModule: ContractModule,
        paymentAuthModule: PaymentAuthModule,
        configModule: ConfigModule,
        unbindCardModule: UnbindCardModule,
        tokenizeModule: TokenizeModule,
        context: Context,
        paymentParameters: PaymentParameters,
        testParameters: TestParameters,
        uiParameters: UiParameters,
        instanceName: String?
    ) {
        // InstanceFactory.create rejects a null instance. Context is non-null here, so the
        // provider always returns this context.
        this.contextProvider = InstanceFactory.create<Context>(context)
        // DoubleCheck builds the value on the first get() and caches it, using double-checked
        // locking for thread safety. For example, two calls to errorFormatterProvider.get() return
        // the same ErrorFormatter.
        this.errorFormatterProvider = DoubleCheck.provider(ErrorFormatterFactory(coreModule, contextProvider))
        // A single memoized IReporter. The general reporter, error reporter, error logger and
        // navigation metrics are all built on it, so they share one reporter instance.
        this.metricaReporterProvider = DoubleCheck.provider(MetricaReporterFactory(reporterModule, contextProvider))
        this.reporterProvider = DoubleCheck.provider(ReporterFactory(metricsModule, metricaReporterProvider))
        // Test parameters feed many providers below, including shared preferences, the HTTP
        // client, config and the payment flow.
        this.testParametersProvider = InstanceFactory.create<TestParameters>(testParameters)
        // Left unwrapped, so every dependent get() runs the factory again with the same context
        // and test parameters.
        this.sharedPreferencesProvider = SharedPreferencesFactory(
            sharedPreferencesModule,
            contextProvider,
            testParametersProvider
        )
        this.secureRepositoryProvider =
            DoubleCheck.provider(SecureRepositoryFactory(secureModule, sharedPreferencesProvider))
        // Memoized. It is taken by the secure interactor, option list loading, Google Pay and the
        // payment auth use case.
        this.errorReporterProvider = DoubleCheck.provider(ErrorReporterFactory(metricsModule, metricaReporterProvider))
        // The secure interactor needs the error reporter, so errorReporterProvider must be
        // assigned on the line above, not after.
        this.secureInteractorProvider = DoubleCheck.provider(
            SecureInteractorFactory(secureModule, contextProvider, errorReporterProvider)
        )
        this.secureStorageProvider = DoubleCheck.provider(
            SecureStorageFactory(
                secureModule,
                secureRepositoryProvider,
                secureInteractorProvider
            )
        )
        this.secureKeyProvider = DoubleCheck.provider(
            SecureKeyFactory(
                secureModule,
                secureRepositoryProvider,
                secureInteractorProvider
            )
        )
        // The TokensStorage is a single memoized instance built from the secure storage and key.
        // Every repository below that takes tokensStorageProvider sees the same token state.
        this.tokensStorageProvider = DoubleCheck.provider(
            TokensStorageFactory(
                tokensStorageModule,
                sharedPreferencesProvider,
                secureStorageProvider,
                secureKeyProvider
            )
        )
        // Depends on tokensStorageProvider, so it must follow the token storage assignment. It is
        // later shared by the metrics session, logout, money auth and payment auth.
        this.paymentDataProvider = DoubleCheck.provider(
            PaymentDataRepositoryFactory(
                paymentDataModule,
                tokensStorageProvider,
                sharedPreferencesProvider,
                testParametersProvider
            )
        )
        // Payment flow is chosen from test parameters and token storage. The same memoized flow is
        // shared by the metrics session, contract repository and tokenize interactor.
        paymentFlowProvider = DoubleCheck.provider(
            PaymentFlowFactory(
                userAuthModule,
                testParametersProvider,
                tokensStorageProvider
            )
        )
        // Combines payment data and payment flow into one memoized session. Four consumers share
        // it: the option list, contract and tokenize view models, and tokenize metrics.
        metricsSessionProvider = DoubleCheck.provider(
            MetricsSessionFactory(
                userAuthModule,
                paymentDataProvider,
                paymentFlowProvider
            )
        )
        this.paymentParametersProvider = InstanceFactory.create<PaymentParameters>(paymentParameters)
        // Built from the context and test parameters without memoization. It is only consumed
        // through the checkout client provider below.
        okHttpClientProvider = OkHttpClientFactory(okHttpModule, contextProvider, testParametersProvider)
        // Kept as a local, not a field, so only the providers built with it can reach it: the
        // checkout client and the config repository. Its single memoized instance is shared
        // between those two.
        val errorLoggerProvider = DoubleCheck.provider(
            ErrorLoggerFactory(
                metricsModule,
                testParametersProvider,
                metricaReporterProvider
            )
        )
        // Wraps the plain client provider together with the error logger. Every repository here
        // that makes HTTP calls receives this provider, not okHttpClientProvider.
        checkoutOkHttpClientProvider = CheckoutOkHttpClientFactory(
            httpModule,
            contextProvider,
            okHttpClientProvider,
            errorLoggerProvider
        )
        // Config is memoized and is itself loaded through the checkout client. The host provider,
        // option loading, Google Pay and the option list interactor and view models all read this
        // one instance.
        this.configRepositoryProvider = DoubleCheck.provider(
            ConfigRepositoryFactory(
                configModule,
                contextProvider,
                checkoutOkHttpClientProvider,
                errorLoggerProvider,
                testParametersProvider
            )
        )

        // Must come after configRepositoryProvider, because it is passed that provider directly.
        hostProvider = HostProviderFactory(httpModule, configRepositoryProvider)

        loadOptionListProvider = DoubleCheck.provider(
            LoadOptionListRepositoryFactory(
                loadOptionListModule,
                contextProvider,
                hostProvider,
                checkoutOkHttpClientProvider,
                paymentParametersProvider,
                testParametersProvider,
                tokensStorageProvider,
                errorReporterProvider,
                configRepositoryProvider
            )
        )

        // The gateway depends on nothing but optionListModule, so it can be built at any point
        // before its two users.
        paymentGatewayProvider = DoubleCheck.provider(PaymentGatewayFactory(optionListModule))

        // Receives the same memoized gateway as paymentRepositoryProvider below, so both operate
        // on one gateway instance.
        paymentInteractorProvider = DoubleCheck.provider(
            PaymentInteractorFactory(
                optionListModule,
                paymentGatewayProvider
            )
        )
        // Assigned without DoubleCheck, so the list repository that takes it does not get a
        // component-level singleton for payment info.
        loadPaymentInfoProvider = LoadPaymentInfoRepositoryFactory(
            paymentOptionListModule,
            hostProvider,
            checkoutOkHttpClientProvider,
            tokensStorageProvider,
            paymentParametersProvider,
            testParametersProvider
        )
        paymentRepositoryProvider = DoubleCheck.provider(
            PaymentRepositoryFactory(optionListModule, paymentGatewayProvider)
        )
        // Needs paymentRepositoryProvider, so it has to follow the assignment just above it.
        googlePayProvider = DoubleCheck.provider(
            GooglePayRepositoryFactory(
                paymentOptionListModule,
                contextProvider,
                paymentParametersProvider,
                testParametersProvider,
                paymentRepositoryProvider,
                errorReporterProvider,
                configRepositoryProvider
            )
        )

        paymentFactoryProvider = DoubleCheck.provider(PaymentFactoryFactory(coreModule))

        loadedPaymentOptionListRepositoryProvider =
            DoubleCheck.provider(LoadedPaymentOptionListRepositoryFactory(optionListModule))

        // Aggregates ten dependencies: loading, interaction, payment info, payment data, Google
        // Pay, factory and the loaded list store. That is why it sits after all of them.
        paymentOptionListRepositoryProvider = DoubleCheck.provider(
            PaymentOptionListRepositoryFactory(
                optionListModule,
                paymentParametersProvider,
                loadOptionListProvider,
                paymentInteractorProvider,
                loadPaymentInfoProvider,
                paymentDataProvider,
                googlePayProvider,
                paymentFactoryProvider,
                paymentRepositoryProvider,
                loadedPaymentOptionListRepositoryProvider
            )
        )
        // Kept as a field so the option list view model can receive the name through a provider,
        // as null when none was given.
        this.instanceNameProvider = InstanceFactory.createNullable<String>(instanceName)

        contractMetricsProvider = DoubleCheck.provider(ContractMetricsFactory(userAuthModule))

        // Built from paymentAuthModule but shared well beyond payment auth: logout, the tokenize
        // interactor and the payment auth use case all take it.
        moneyAuthInteractorProvider = DoubleCheck.provider(
            MoneyAuthInteractorFactory(
                paymentAuthModule,
                testParametersProvider,
                tokensStorageProvider
            )
        )

        // Memoized. It is shared by logout, money auth, payment auth and tokenize, so all of them
        // see one TMX repository.
        tmxRepositoryProvider = DoubleCheck.provider(TmxRepositoryFactory(coreModule))

        // The logout repository receives every secure-storage piece (repository, storage,
        // interactor, key) along with tokens, payment data and money auth. Logout therefore acts
        // on the very instances the rest of the graph uses.
        logoutUseCaseProvider = LogoutUseCaseFactory(
            contractModule,
            LogoutRepositoryFactory(
                contractModule,
                contextProvider,
                paymentDataProvider,
                tokensStorageProvider,
                moneyAuthInteractorProvider,
                tmxRepositoryProvider,
                paymentParametersProvider,
                secureRepositoryProvider,
                secureStorageProvider,
                secureInteractorProvider,
                secureKeyProvider,
                paymentRepositoryProvider
            )
        )

        paymentModelProvider = PaymentModelFactory(
            coreModule,
            contextProvider,
            paymentParametersProvider,
            testParametersProvider
        )

        // Memoized and shared by both unbind paths: the option list unbind repository and the
        // unbind card interactor.
        unbindCardRepositoryProvider = DoubleCheck.provider(
            UnbindCardRepositoryFactory(
                unbindCardModule,
                hostProvider,
                paymentParametersProvider,
                tokensStorageProvider,
                testParametersProvider,
                checkoutOkHttpClientProvider
            )
        )

        // Combines the card unbinding repository with the shared payment repository. It is handed
        // only to the option list view model.
        unbindOptionListRepositoryProvider = DoubleCheck.provider(
            UnbindOptionListRepositoryFactory(
                optionListModule,
                unbindCardRepositoryProvider,
                paymentRepositoryProvider
            )
        )

        // Depends only on the config repository. It is shared by the option list view model and
        // the tokenize repository.
        paymentOptionListInteractorProvider = DoubleCheck.provider(
            PaymentOptionListInteractorFactory(
                optionListModule,
                configRepositoryProvider
            )
        )

        // The widest view model: it draws on the option list, logout, metrics, payment model,
        // unbind and config providers. All of these must be assigned before this line.
        paymentOptionListViewModelProvider = PaymentOptionListViewModelFactory(
            optionListModule,
            contextProvider,
            paymentOptionListRepositoryProvider,
            paymentParametersProvider,
            instanceNameProvider,
            reporterProvider,
            metricsSessionProvider,
            contractMetricsProvider,
            logoutUseCaseProvider,
            paymentModelProvider,
            unbindOptionListRepositoryProvider,
            loadedPaymentOptionListRepositoryProvider,
            paymentOptionListInteractorProvider,
            testParametersProvider,
            configRepositoryProvider
        )

        // A local, because only the user auth repository needs it. It is memoized, so that
        // repository always wraps one API instance.
        val userAuthApiProvider = DoubleCheck.provider(
            UserAuthApiFactory(
                userAuthModule,
                contextProvider,
                paymentParametersProvider,
                hostProvider
            )
        )
        userAuthRepositoryProvider = DoubleCheck.provider(
            UserAuthRepositoryFactory(
                userAuthModule,
                userAuthApiProvider
            )
        )
        // Not memoized. It combines reporting, TMX, payment data, tokens, the option list
        // repository, user auth and payment repository.
        moneyAuthViewModelProvider = MoneyAuthViewModelFactory(
            userAuthModule,
            reporterProvider,
            paymentParametersProvider,
            tmxRepositoryProvider,
            paymentDataProvider,
            tokensStorageProvider,
            paymentOptionListRepositoryProvider,
            userAuthRepositoryProvider,
            paymentRepositoryProvider
        )
        // Memoized account repository, built from the context and host provider. It is used only
        // by the contract repository.
        accountRepositoryProvider = DoubleCheck.provider(
            AccountRepositoryFactory(
                userAuthModule,
                contextProvider,
                hostProvider
            )
        )
        // Not wrapped in DoubleCheck, so the contract view model's provider reaches it through its
        // factory on each use.
        contractRepositoryProvider = ContractRepositoryFactory(
            contractModule,
            paymentRepositoryProvider,
            paymentFlowProvider,
            accountRepositoryProvider,
            tokensStorageProvider,
            paymentFactoryProvider
        )
        // Shares logout, metrics session, contract metrics, payment model and the loaded list
        // store with the option list view model. Both screens see the same memoized state.
        contractViewModelProvider = ContractViewModelFactory(
            contractModule,
            contextProvider,
            contractRepositoryProvider,
            paymentParametersProvider,
            testParametersProvider,
            logoutUseCaseProvider,
            reporterProvider,
            metricsSessionProvider,
            paymentModelProvider,
            paymentRepositoryProvider,
            tokensStorageProvider,
            contractMetricsProvider,
            loadedPaymentOptionListRepositoryProvider,
            configRepositoryProvider
        )

        // Memoized profiler. It is taken by both the payment auth repository and the tokenize
        // repository.
        tmxProfilerProvider = DoubleCheck.provider(TmxProfilerFactory(coreModule, contextProvider))

        // Both the profiler and the TMX repository are passed in, so both must already be
        // assigned.
        paymentAuthRepositoryProvider = DoubleCheck.provider(
            PaymentAuthRepositoryFactory(
                paymentAuthModule,
                checkoutOkHttpClientProvider,
                hostProvider,
                tokensStorageProvider,
                paymentParametersProvider,
                tmxProfilerProvider,
                tmxRepositoryProvider
            )
        )

        // A local gateway over the shared payment auth repository. Only the interactor below
        // receives it.
        val paymentAuthGatewayProvider =
            DoubleCheck.provider(
                PaymentAuthGatewayFactory(
                    paymentAuthModule,
                    testParametersProvider,
                    paymentAuthRepositoryProvider
                )
            )

        // Not memoized, but it wraps the memoized gateway, so any interactor it yields talks to
        // the same gateway.
        paymentAuthInteractorProvider = PaymentAuthInteractorFactory(paymentAuthModule, paymentAuthGatewayProvider)

        // A second local gateway over the same payment auth repository, memoized separately from
        // the one above. Only the use case receives it.
        val paymentAuthSessionGatewayProvider =
            DoubleCheck.provider(
                PaymentAuthSessionGatewayFactory(
                    paymentAuthModule,
                    testParametersProvider,
                    paymentAuthRepositoryProvider
                )
            )

        // Combines the session gateway with payment data, money auth and the error reporter. It is
        // not cached by the component.
        paymentAuthUseCaseProvider = PaymentAuthUseCaseFactory(
            paymentAuthModule,
            paymentAuthSessionGatewayProvider,
            paymentDataProvider,
            moneyAuthInteractorProvider,
            errorReporterProvider
        )

        // The payment auth view model is assembled from the interactor and use case providers plus
        // the shared reporter.
        paymentAuthViewModelProvider = PaymentAuthViewModelFactory(
            paymentAuthModule,
            paymentAuthInteractorProvider,
            paymentAuthUseCaseProvider,
            reporterProvider
        )

        // Memoized. It shares unbindCardRepositoryProvider with the option list unbind repository,
        // so both unbinding paths use one repository.
        unbindCardInteractorProvider = DoubleCheck.provider(
            UnbindCardInteractorFactory(
                unbindCardModule,
                unbindCardRepositoryProvider,
                paymentRepositoryProvider
            )
        )

        unbindCardViewModelProvider = UnbindCardViewModelFactory(
            unbindCardModule,
            reporterProvider,
            unbindCardInteractorProvider
        )

        // This provider is supplied through contractModule and built without memoization. It also
        // takes the option list interactor, so it must follow that assignment.
        tokenizeRepositoryProvider = TokenizeRepositoryFactory(
            contractModule,
            hostProvider,
            testParametersProvider,
            checkoutOkHttpClientProvider,
            tokensStorageProvider,
            paymentParametersProvider,
            tmxProfilerProvider,
            tmxRepositoryProvider,
            paymentOptionListInteractorProvider
        )

        // Links the shared payment repository, the tokenize repository, the payment flow and money
        // auth. Each get() goes back through the unmemoized tokenize repository provider.
        tokenizeInteractorProvider = TokenizeInteractorFactory(
            tokenizeModule,
            paymentRepositoryProvider,
            tokenizeRepositoryProvider,
            paymentFlowProvider,
            moneyAuthInteractorProvider
        )

        // Memoized tokenize metrics, built on the reporter, the metrics session and contract
        // metrics.
        tokenizeMetricsProvider = DoubleCheck.provider(
            TokenizeMetricsFactory(
                metricsModule,
                reporterProvider,
                metricsSessionProvider,
                contractMetricsProvider
            )
        )

        uiParametersProvider = InstanceFactory.create<UiParameters>(uiParameters)

        // The only view model that receives UI parameters. Like the others, the component does not
        // cache it.
        tokenizeViewModelProvider = TokenizeViewModelFactory(
            tokenizeModule,
            tokenizeInteractorProvider,
            reporterProvider,
            tokenizeMetricsProvider,
            paymentParametersProvider,
            uiParametersProvider,
            tokensStorageProvider,
            metricsSessionProvider,
            contractMetricsProvider
        )

        this.navigatorProvider = DoubleCheck.provider(NavigatorFactory(coreModule))
        // Built from metricsModule on the shared IReporter. It is memoized, so repeated lookups
        // return the same metrics object.
        this.navigationMetricsProvider = DoubleCheck.provider(
            NavigationMetricsFactory(
                metricsModule,
                metricaReporterProvider
            )
        )
    }

}
