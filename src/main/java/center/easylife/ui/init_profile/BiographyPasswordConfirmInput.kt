/*
 * Confirm-password handler that stores the confirmation, then rechecks it together with the main
 * password.
 */
package center.easylife.ui.init_profile

import center.easylife.data.model.PersonState
import center.easylife.data.model.PersonValidState

/**
 * Invoke: обработчик ввода подтверждения пароля.
 */
class BiographyPasswordConfirmInput(
    private val screenState: PersonState,
    private val validState: PersonValidState
) : (String) -> Unit {
    override fun invoke(typed: String) {
        screenState.passwordConfirm.value = typed
        // The stored main password is passed with the confirmation, so the check sees both current
        // values.
        validState.checkPassword(screenState.password.value, typed)
    }
}
