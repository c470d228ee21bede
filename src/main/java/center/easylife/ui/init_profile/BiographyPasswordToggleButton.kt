/*
 * An icon button that toggles main-password visibility. Clicks run BiographyPasswordToggleAction,
 * and the content draws BiographyPasswordVisibilityIcon. Both share the same state.
 */
package center.easylife.ui.init_profile

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

/**
 * Invoke: кнопка переключения видимости пароля (главный).
 */
class BiographyPasswordToggleButton(
    private val passwordVisible: MutableState<Boolean>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // remember keyed on the state keeps one click handler across recompositions. It is rebuilt
        // only when a different state object is supplied.
        IconButton(
            onClick = remember(passwordVisible) { BiographyPasswordToggleAction(passwordVisible) },
            content = BiographyPasswordVisibilityIcon(passwordVisible)
        )
    }
}
