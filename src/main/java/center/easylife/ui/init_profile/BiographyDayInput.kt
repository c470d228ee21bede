/*
 * Stores the picked day of birth as an Int. typed.toInt() throws NumberFormatException on empty or
 * non-numeric text.
 */
package center.easylife.ui.init_profile

import center.easylife.data.model.PersonState

/**
 * Invoke: обработчик выбора дня рождения.
 */
class BiographyDayInput(
    private val screenState: PersonState
) : (String) -> Unit {
    override fun invoke(typed: String) {
        screenState.dayBirth.value = typed.toInt()
    }
}
