/*
 * Draws the eye icon for the confirm-password field, choosing its image from the shared visibility
 * flag that BiographyConfirmToggleAction flips.
 */
package center.easylife.ui.init_profile

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * Invoke: иконка переключения видимости подтверждения пароля.
 */
class BiographyConfirmVisibilityIcon(
    private val passwordConfirmVisible: MutableState<Boolean>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The flag's value is read during composition, so the icon recomposes on every toggle.
        // Visibility shows while the flag is true, and VisibilityOff while it is false.
        Icon(
            imageVector = if (passwordConfirmVisible.value) Icons.Filled.Visibility else Icons.Filled.VisibilityOff,
            contentDescription = ""
        )
    }
}
