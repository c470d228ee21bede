/*
 * Holds one reusable composable lambda that draws the auth left panel.
 */
package center.easylife.ui.auth

import androidx.compose.runtime.Composable

internal object ComposableSingletonsSignInScreenKt {

	@JvmField
	val authLeftPanel: @Composable () -> Unit = {
		AuthLeftPanel()
	}

}
