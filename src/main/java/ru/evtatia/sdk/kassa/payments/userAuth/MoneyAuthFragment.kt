/*
 * Hosts the money-account sign-in step. It launches an external authorization flow, turns the
 * returned intent into actions for a runtime view model, and reports success or cancellation to
 * the parent through a fragment result. Dependencies are field-injected in onCreate, and the view
 * model is created lazily through MoneyAuthViewModelProvider and observed once the view exists.
 * showState drives the flow: an Authorize state starts either the app deep link or the auth SDK
 * activity, and onActivityResult matches each launch's request code to feed the outcome back as an
 * action.
 */
package ru.evtatia.sdk.kassa.payments.userAuth

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.RemoteConfig
import ru.evtatia.sdk.auth.EvtaTiaAuth
import ru.evtatia.sdk.auth.account.model.UserAccount
import ru.evtatia.sdk.auth.auxAuthorization.model.AuxTokenScope
import ru.evtatia.sdk.kassa.payments.R
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentParameters
import ru.evtatia.sdk.kassa.payments.checkoutParameters.TestParameters
import ru.evtatia.sdk.kassa.payments.di.PaymentComponentHolder
import ru.evtatia.sdk.kassa.payments.http.HostProvider
import ru.evtatia.sdk.kassa.payments.metrics.AuthSdkLoginType
import ru.evtatia.sdk.kassa.payments.metrics.Reporter
import ru.evtatia.sdk.kassa.payments.navigation.Screen
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.march.observe

internal class MoneyAuthFragment : Fragment() {

    /**
     * Filled by the component in onCreate; reading this or any injected field below before then
     * throws UninitializedPropertyAccessException.
     */
    @field:Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @field:Inject
    lateinit var reporter: Reporter

    @field:Inject
    lateinit var paymentParameters: PaymentParameters

    @field:Inject
    lateinit var testParameters: TestParameters

    @field:Inject
    lateinit var hostProvider: HostProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run first so that the lazy view model, the auth intent and showState find
        // their fields set.
        PaymentComponentHolder.component.inject(this)
    }

    /**
     * The factory is passed as a lambda, so viewModelFactory is read only on the first access of
     * viewModel, which must come after injection in onCreate.
     */
    private val viewModel: RuntimeViewModel<MoneyAuth.State, MoneyAuth.Action, Unit> by lazy(
        MoneyAuthViewModelProvider(this, { viewModelFactory }, "MoneyAuth")
    )

    private fun sendResult(result: Screen.MoneyAuth.Result) {
        // The parent listens on this request key, and the result enum travels in the bundle under
        // the extra key.
        setFragmentResult(
            "ru.evtatia.sdk.kassa.payments.impl.paymentAuth.MONEY_AUTH_RESULT_KEY",
            bundleOf("ru.evtatia.sdk.kassa.payments.impl.paymentAuth.MONEY_AUTH_RESULT_EXTRA" to result)
        )
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The request codes match the two startActivityForResult calls in showState: 1 for the
        // auth SDK activity and 317 for the app deep link. Any other code is ignored.
        when (requestCode) {
            1 -> {
                // A null intent or a missing token, for example when the user backs out, is
                // treated as cancellation.
                val accessToken = data?.getStringExtra("accessToken")
                if (accessToken == null) {
                    sendResult(Screen.MoneyAuth.Result.CANCEL)
                } else {
                    // data is known to be non-null here because accessToken was read from it, but
                    // the account and session id extras may still be null.
                    viewModel.handleAction(
                        MoneyAuth.Action.Authorized(
                            accessToken = accessToken,
                            userAccount = data.getParcelableExtra<UserAccount>("userAccount"),
                            tmxSessionId = data.getStringExtra("tmxSessionId"),
                            reporterToken = AuthSdkLoginType()
                        )
                    )
                }
            }
            317 -> {
                // The deep-link flow returns a cryptogram rather than a token, and that cryptogram
                // is exchanged through the GetTransferData action.
                val sbolToken = data?.getStringExtra("cryptogram")
                if (sbolToken == null) {
                    sendResult(Screen.MoneyAuth.Result.CANCEL)
                } else {
                    viewModel.handleAction(MoneyAuth.Action.GetTransferData(sbolToken))
                }
            }
            else -> {}
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.ym_fragment_money_auth, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only state updates are handled and both other callbacks are empty. Binding to
        // viewLifecycleOwner stops delivery when the view is destroyed.
        viewModel.observe(viewLifecycleOwner, ::showState, {}, {})
    }

    private val authIntent: Intent by lazy {
        // Throws IllegalArgumentException if no auth center client id was configured.
        val authCenterClientId = requireNotNull(paymentParameters.authCenterClientId)
        val scopes = listOf(AuxTokenScope.Wallet.Balance, AuxTokenScope.UserAuthCenter.AccountInfo)
        // For a client id of abc, the query carries authCenterClientId=abc and a scopes parameter
        // with both scopes joined by commas.
        val uri = Uri.Builder()
            .scheme("evtatia")
            .authority("auxtoken")
            .path("/issue")
            .appendQueryParameter("authCenterClientId", authCenterClientId)
            .appendQueryParameter("scopes", scopes.joinToString(","))
            .build()
        // ACTION_VIEW leaves it to the system to pick the app that handles this URI.
        Intent(Intent.ACTION_VIEW, uri)
    }

    @Suppress("DEPRECATION")
    private fun showState(state: MoneyAuth.State) {
        // Every state is handled, which keeps the when exhaustive; Processing only waits.
        when (state) {
            is MoneyAuth.State.Authorize -> when (state.authType) {
                is MoneyAuth.AuthType.EvtaTiaApp -> {
                    // The result returns through onActivityResult with request code 317.
                    startActivityForResult(authIntent, 317)
                }
                is MoneyAuth.AuthType.MoneyAuthSdk -> {
                    val origin = Config.Origin.WALLET
                    // The analytics logger is registered before the config is built and the SDK is
                    // launched, so the SDK's events reach this fragment's logger.
                    EvtaTiaAuth.initAnalyticsLogger(MoneyAuthAnalyticsLogger(this))

                    val processType = Config.ProcessType.LOGIN
                    // customHost is null when the auth host is null or empty, and hasCustomHost is
                    // true only when the host is non-empty. An empty string therefore behaves
                    // exactly like having no host. Support contacts and migration texts come from
                    // string resources.
                    val config = Config(
                        origin = origin,
                        authCenterClientId = requireNotNull(paymentParameters.authCenterClientId),
                        oauthClientId = testParameters.yandexClientId,
                        processType = processType,
                        customHost = if (!hostProvider.authHost().isNullOrEmpty()) hostProvider.authHost() else null,
                        hasCustomHost = hostProvider.authHost()?.isNotEmpty() == true,
                        showSupportOption = false,
                        mailSupport = getString(R.string.ym_support_email),
                        callSupport = getString(R.string.ym_support_phone),
                        helpSupport = getString(R.string.ym_support_help_url),
                        userAgent = "YooKassa.SDK.Client.Android/6.5.2 " +
                            "Android/${Build.VERSION.RELEASE} " +
                            when {
                                // The user agent ends with tablet or smartphone, depending on the
                                // ym_isTablet boolean resource, after the Android release.
                                requireContext().resources.getBoolean(R.bool.ym_isTablet) ->
                                    "tablet"
                                else -> "smartphone"
                            },
                        remoteConfig = RemoteConfig(
                            isHardMigrationEnabled = false,
                            offerForUserWithoutEmail = getString(R.string.auth_remote_config_offer_no_email),
                            offerForUserWithEmail = getString(R.string.auth_remote_config_offer_has_email),
                            isSoftMigrationEnabled = true,
                            softMigrationTitle = getString(R.string.auth_soft_migration_title),
                            softMigrationSubtitle = getString(R.string.auth_soft_migration_subtitle),
                            softMigrationActionSubtitle = getString(R.string.auth_soft_migration_action_subtitle),
                            hardMigrationTitle = getString(R.string.auth_hard_migration_title),
                            hardMigrationSubtitle = getString(R.string.auth_hard_migration_subtitle),
                            hardMigrationActionSubtitle = getString(R.string.auth_hard_migration_action_subtitle),
                        )
                    )
                    // Launched with request code 1, which onActivityResult turns into an
                    // Authorized action or a cancellation.
                    startActivityForResult(EvtaTiaAuth.auth(requireContext(), config), 1)
                }
            }
            // Completed and Cancelled both end the step by posting the matching result to the
            // parent.
            MoneyAuth.State.Completed -> sendResult(Screen.MoneyAuth.Result.SUCCESS)
            MoneyAuth.State.Cancelled -> sendResult(Screen.MoneyAuth.Result.CANCEL)
            MoneyAuth.State.Processing -> {}
        }
    }
}
