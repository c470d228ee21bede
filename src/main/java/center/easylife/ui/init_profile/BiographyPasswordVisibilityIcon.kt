/*
 * Draws the eye icon for the main password field, choosing its image from the flag that
 * BiographyPasswordToggleAction flips.
 */
package center.easylife.ui.init_profile

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * Invoke: иконка переключения видимости пароля (главный).
 */
class BiographyPasswordVisibilityIcon(
    private val passwordVisible: MutableState<Boolean>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Reading the flag during composition makes the icon recompose on each toggle. Visibility
        // shows while the flag is true, and VisibilityOff while it is false.
        Icon(
            imageVector = if (passwordVisible.value) Icons.Filled.Visibility else Icons.Filled.VisibilityOff,
            contentDescription = ""
        )
    }
}
