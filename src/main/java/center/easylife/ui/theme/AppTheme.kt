/*
 * Gathers theme lookups in one object; both getters read the current composition, so call them
 * only from composables.
 */
package center.easylife.ui.theme

import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable

object AppTheme {
    val colors: Colors
        @Composable get() = MaterialTheme.colors
    val dimens: Dimensions
        @Composable get() = LocalAppDimens.current
}
