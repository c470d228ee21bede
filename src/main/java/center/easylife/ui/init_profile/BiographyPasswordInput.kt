/*
 * Main password handler that stores the text, then checks it on its own.
 */
package center.easylife.ui.init_profile

import center.easylife.data.model.PersonState
import center.easylife.data.model.PersonValidState

/**
 * Invoke: обработчик ввода пароля.
 */
class BiographyPasswordInput(
    private val screenState: PersonState,
    private val validState: PersonValidState
) : (String) -> Unit {
    override fun invoke(typed: String) {
        screenState.password.value = typed
        // Only the new password is passed here; the confirmation is not, unlike in
        // BiographyPasswordConfirmInput.
        validState.checkPassword(typed)
    }
}
