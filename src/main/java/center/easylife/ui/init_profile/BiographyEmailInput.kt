/*
 * Email field handler that stores the raw text first and then validates it.
 */
package center.easylife.ui.init_profile

import center.easylife.data.model.PersonState
import center.easylife.data.model.PersonValidState

/**
 * Invoke: обработчик ввода email.
 */
class BiographyEmailInput(
    private val screenState: PersonState,
    private val validState: PersonValidState
) : (String) -> Unit {
    override fun invoke(typed: String) {
        screenState.email.value = typed
        // Validation gets the same string just stored, so the check and the state never differ.
        validState.checkEmail(typed)
    }
}
