/*
 * Keeps one reusable composable lambda that renders AuthLeftPanel().
 */
package center.easylife.ui.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import center.easylife.ui.auth.AuthLeftPanel

object ComposableSingletonsSplashScreenKt {
  internal var authLeftPanel: @Composable () -> Unit = composableLambdaInstance(1482190222, false, @Composable {
    AuthLeftPanel()
  }) as @Composable () -> Unit
}
