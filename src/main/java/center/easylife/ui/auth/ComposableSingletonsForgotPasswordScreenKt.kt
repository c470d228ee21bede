package center.easylife.ui.auth

import androidx.compose.runtime.Composable

/**
 * Holds one shared instance of the left-panel lambda for the forgot-password screen.
 */
internal object ComposableSingletonsForgotPasswordScreenKt {

	@JvmField
	val lambda1: @Composable () -> Unit = {
		AuthLeftPanel()
	}

}
