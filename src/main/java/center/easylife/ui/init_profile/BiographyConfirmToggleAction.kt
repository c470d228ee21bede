/*
 * Click handler that inverts the shared Boolean state holding whether the confirm-password text is
 * shown.
 */
package center.easylife.ui.init_profile

import androidx.compose.runtime.MutableState

/**
 * Invoke: обработчик переключения видимости подтверждения пароля.
 */
class BiographyConfirmToggleAction(
    private val passwordConfirmVisible: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        passwordConfirmVisible.value = !passwordConfirmVisible.value
    }
}
