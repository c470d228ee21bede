/*
 * Name field handler that capitalizes the first letter, then stores and validates the result.
 */
package center.easylife.ui.init_profile

import center.easylife.data.model.PersonState
import center.easylife.data.model.PersonValidState

import java.util.Locale

/**
 * Invoke: обработчик ввода имени с авто-заглавной первой буквы.
 */
class BiographyNameInput(
    private val screenState: PersonState,
    private val validState: PersonValidState
) : (String) -> Unit {
    override fun invoke(typed: String) {
        // Only text of two or more characters is capitalized, e.g. "anna" becomes "Anna". A lone
        // "a" stays lowercase. Uppercasing follows the device's default locale.
        val normalized = if (typed.length > 1)
            typed.substring(0, 1).uppercase(Locale.getDefault()) + typed.substring(1)
        else typed
        screenState.name.value = normalized
        validState.checkPersonName(normalized)
    }
}
