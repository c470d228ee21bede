/*
 * Click handler that inverts the shared Boolean state saying whether the main password text is
 * shown.
 */
package center.easylife.ui.init_profile

import androidx.compose.runtime.MutableState

/**
 * Invoke: обработчик переключения видимости пароля (главный).
 */
class BiographyPasswordToggleAction(
    private val passwordVisible: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        passwordVisible.value = !passwordVisible.value
    }
}
