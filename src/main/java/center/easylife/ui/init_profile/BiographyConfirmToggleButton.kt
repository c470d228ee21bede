/*
 * An icon button that toggles confirm-password visibility. Clicks run
 * BiographyConfirmToggleAction, and the content draws BiographyConfirmVisibilityIcon. Both share
 * the same state object.
 */
package center.easylife.ui.init_profile

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

/**
 * Invoke: кнопка переключения видимости подтверждения пароля.
 */
class BiographyConfirmToggleButton(
    private val passwordConfirmVisible: MutableState<Boolean>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Keying remember on the state keeps one click handler across recompositions. It is
        // rebuilt only when a different state object is passed in.
        IconButton(
            onClick = remember(passwordConfirmVisible) { BiographyConfirmToggleAction(passwordConfirmVisible) },
            content = BiographyConfirmVisibilityIcon(passwordConfirmVisible)
        )
    }
}
