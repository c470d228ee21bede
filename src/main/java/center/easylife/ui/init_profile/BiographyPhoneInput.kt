/*
 * Phone field handler that stores the raw text first and then validates that same string.
 */
package center.easylife.ui.init_profile

import center.easylife.data.model.PersonState
import center.easylife.data.model.PersonValidState

/**
 * Invoke: обработчик ввода телефона.
 */
class BiographyPhoneInput(
    private val screenState: PersonState,
    private val validState: PersonValidState
) : (String) -> Unit {
    override fun invoke(typed: String) {
        screenState.phone.value = typed
        // The text is checked exactly as typed, with no normalization beforehand.
        validState.checkPhone(typed)
    }
}
