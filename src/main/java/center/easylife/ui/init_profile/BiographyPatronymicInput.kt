/*
 * Patronymic handler that capitalizes the first letter and stores it.
 */
package center.easylife.ui.init_profile

import center.easylife.data.model.PersonState

import java.util.Locale

/**
 * Invoke: обработчик ввода отчества с авто-заглавной первой буквы.
 */
class BiographyPatronymicInput(
    private val screenState: PersonState
) : (String) -> Unit {
    override fun invoke(typed: String) {
        // Same rule as name and surname: only input longer than one character is capitalized.
        // Unlike those fields, no validation runs.
        screenState.patronymic.value = when {
            typed.length > 1 -> typed.substring(0, 1).uppercase(Locale.getDefault()) + typed.substring(1)
            else -> typed
        }
    }
}
