/*
 * Hands the SberOauthCodeParameters and return URL from its launch intent to openSbol and returns
 * the deeplink that comes back as this activity's result. User and lifecycle events go to a
 * RuntimeViewModel as Actions. Its States are drawn as waiting content, a confirmation dialog or
 * an empty screen, and its Effects open, finish or finish with data. The first onResume starts the
 * flow, either showing the dialog or opening directly depending on a persisted flag. Later resumes
 * check for a deeplink after a short delay.
 */
package ru.evtatia.sdk.auth.openSbol

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.account.socialAccount.model.SberOauthCodeParameters
import ru.evtatia.sdk.auth.openSbol.OpenSbol.Action
import ru.evtatia.sdk.auth.openSbol.OpenSbol.Effect
import ru.evtatia.sdk.auth.openSbol.OpenSbol.State
import ru.evtatia.sdk.auth.openSbol.impl.OpenSbolViewModelFactoryImpl
import ru.evtatia.sdk.auth.openSbol.prefs.OpenSbolPrefs
import ru.evtatia.sdk.auth.openSbol.prefs.OpenSbolPrefsImpl
import ru.evtatia.sdk.auth.ui.AlertDialog
import ru.evtatia.sdk.auth.ui.EmptyStateLargeView
import ru.evtatia.sdk.auth.ui.TopBarDefault
import ru.evtatia.sdk.auth.utils.openSbol
import ru.evtatia.sdk.gui.dialog.YmAlertDialog
import ru.evtatia.sdk.gui.widget.StateFlipViewGroup
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.march.observe

class OpenSbolActivity : AppCompatActivity() {

    companion object {

        /**
         * The three extra keys written here must match the strings read back in showState and
         * showEffect. A null sberDialogText makes the dialog fall back to the
         * auth_loading_sber_dialog_title string.
         */
        fun createIntent(
            context: Context,
            parameters: SberOauthCodeParameters,
            sberReturnUrl: String,
            sberDialogText: String?
        ): Intent {
            return Intent(context, OpenSbolActivity::class.java).apply {
                putExtra("ru.evtatia.sdk.auth.openSbol.sberReturnUrl", sberReturnUrl)
                putExtra("ru.evtatia.sdk.auth.openSbol.sberOauthCodeParameters", parameters)
                putExtra("ru.evtatia.sdk.auth.openSbol.sberOauthDialogText", sberDialogText)
            }
        }
    }

    /**
     * Separates the first onResume, which starts the flow, from later ones. It is not written to
     * the saved instance state, so a recreated activity treats its next onResume as the first.
     */
    private var initialized: Boolean = false

    private val viewModelFactory: ViewModelProvider.Factory by lazy { OpenSbolViewModelFactoryImpl() }
    val viewModel: RuntimeViewModel<State, Action, Effect> by viewModels { viewModelFactory }

    /**
     * These lazy lookups must first be read after setContentView in onCreate, because lazy caches
     * whatever findViewById returns, including null.
     */
    private val stateFlipper: StateFlipViewGroup? by lazy { findViewById(R.id.stateFlipper) }
    private val waitingView: EmptyStateLargeView? by lazy { findViewById(R.id.waiting) }
    private val topBar: TopBarDefault? by lazy { findViewById(R.id.top_bar) }

    /**
     * Holds shouldSkipDialog, which is set once the user confirms the dialog so later flows skip
     * straight to Action.Open.
     */
    private val openSbolPrefs: OpenSbolPrefs by lazy {
        OpenSbolPrefsImpl.getOpenSbolPrefs(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_open_sbol)

        // States go to showState and effects to showEffect, while the fourth callback ignores what
        // it receives.
        viewModel.observe(
            this,
            this::showState,
            this::showEffect,
            { }
        )

        setSupportActionBar(topBar?.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            title = ""
        }
        // The waiting view's action button retries opening with the same launch extras.
        waitingView?.setActionListener {
            viewModel.handleAction(Action.Open)
        }
    }

    override fun onResume() {
        super.onResume()
        if (initialized) {
            // Back on screen without a deeplink: wait for it to arrive
            Handler(Looper.getMainLooper()).postDelayed(::waitForDeeplinkIfAbsent, 300L)
        } else {
            // For example, with shouldSkipDialog true the first resume sends Action.Open and no
            // dialog appears; otherwise it sends Action.ShowDialog.
            viewModel.handleAction(
                if (openSbolPrefs.shouldSkipDialog) Action.Open else Action.ShowDialog
            )
            initialized = true
        }
    }

    /**
     * Checks the intent the activity was launched with. onNewIntent here passes its data straight
     * to the view model and does not call setIntent.
     */
    private fun waitForDeeplinkIfAbsent() {
        if (intent?.data == null) {
            viewModel.handleAction(Action.WaitForDeeplink)
        }
    }

    private fun showState(state: State) {
        when (state) {
            is State.Waiting -> {
                setDimmed(false)
                setContentShown(true)
            }
            is State.OpenSbolDialog -> {
                // The window behind the dialog is dimmed and the content is hidden, so only the
                // dialog is visible.
                setDimmed(true)
                setContentShown(false)

                val alertDialog = AlertDialog.create(
                    supportFragmentManager,
                    YmAlertDialog.DialogContent(
                        title = intent
                            .getStringExtra("ru.evtatia.sdk.auth.openSbol.sberOauthDialogText")
                            ?: getString(R.string.auth_loading_sber_dialog_title),
                        positiveActionText = getString(R.string.auth_loading_sber_dialog_ok),
                        negativeActionText = getString(R.string.auth_loading_sber_dialog_cancel)
                    )
                )
                // Dismissing sends Cancel. The positive button sends Open and also stores the skip
                // flag for later flows.
                alertDialog.attachListener(object : YmAlertDialog.DialogListener {
                    override fun onDismiss() {
                        viewModel.handleAction(Action.Cancel)
                    }

                    override fun onPositiveClick() {
                        viewModel.handleAction(Action.Open)
                        openSbolPrefs.shouldSkipDialog = true
                    }
                })
                alertDialog.show(supportFragmentManager)
            }
            is State.Empty -> {
                setDimmed(false)
                setContentShown(false)
            }
        }
    }

    private fun setContentShown(isVisible: Boolean) {
        if (isVisible) {
            stateFlipper?.showContent()
        } else {
            stateFlipper?.showEmpty()
        }
    }

    private fun setDimmed(isEnabled: Boolean) {
        // Copies the current attributes so that only dimAmount changes, then reassigns
        // window.attributes, since editing the params object alone does not apply them.
        val params = WindowManager.LayoutParams().apply {
            copyFrom(window.attributes)
            dimAmount = if (isEnabled) 0.6f else 0f
        }
        window.attributes = params
    }

    private fun showEffect(effect: Effect) {
        when (effect) {
            is Effect.Finish -> finish()
            is Effect.FinishWithData -> {
                val data = effect.data
                // The deeplink URI from the view model becomes the result intent's data, returned
                // to the caller with RESULT_OK.
                val intent = Intent().apply { this.data = data }
                setResult(RESULT_OK, intent)
                finish()
            }
            is Effect.Open -> {
                val sberReturnUrl = intent.getStringExtra("ru.evtatia.sdk.auth.openSbol.sberReturnUrl")
                val oauthCodeParameters: SberOauthCodeParameters? =
                    intent.getParcelableExtra("ru.evtatia.sdk.auth.openSbol.sberOauthCodeParameters")

                // If either launch extra is missing, the flow is cancelled instead of calling
                // openSbol.
                if (sberReturnUrl != null && oauthCodeParameters != null) {
                    openSbol(this, oauthCodeParameters, sberReturnUrl)
                } else {
                    viewModel.handleAction(Action.Cancel)
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        // The return deeplink arrives here while the activity already exists. An intent without
        // data puts the view model back into waiting.
        val data = intent?.data
        if (data != null) {
            viewModel.handleAction(Action.DeeplinkReceived(data))
        } else {
            viewModel.handleAction(Action.WaitForDeeplink)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up arrow cancels the flow in the same way as dismissing the dialog.
        if (item.itemId == android.R.id.home) {
            viewModel.handleAction(Action.Cancel)
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
