/*
 * Surname handler that capitalizes the first letter, then stores and validates the result.
 */
package center.easylife.ui.init_profile

import center.easylife.data.model.PersonState
import center.easylife.data.model.PersonValidState

import java.util.Locale

/**
 * Invoke: обработчик ввода фамилии с авто-заглавной первой буквы.
 */
class BiographySurnameInput(
    private val screenState: PersonState,
    private val validState: PersonValidState
) : (String) -> Unit {
    override fun invoke(typed: String) {
        // "ivanov" becomes "Ivanov", while a single character is left as typed. The validator sees
        // the normalized value, matching what was stored.
        val normalized = if (typed.length > 1)
            typed.substring(0, 1).uppercase(Locale.getDefault()) + typed.substring(1)
        else typed
        screenState.surname.value = normalized
        validState.checkSurname(normalized)
    }
}
