package center.easylife.ui.init_profile

import center.easylife.data.model.PersonState
import center.easylife.data.model.PersonValidState

/**
 * Invoke: обработчик ввода года рождения.
 */
class BiographyYearInput(
    private val screenState: PersonState,
    private val validState: PersonValidState
) : (String) -> Unit {
    override fun invoke(typed: String) {
        // Empty or non-numeric input is ignored, and the adult check reads back the value
        // just stored.
        screenState.yearBirth.value = typed.toIntOrNull() ?: return
        validState.checkIsAdult(screenState.yearBirth.value)
    }
}
