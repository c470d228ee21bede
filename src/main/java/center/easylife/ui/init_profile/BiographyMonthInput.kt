/*
 * Month picker handler that keeps both the month's position and its label in PersonState.
 */
package center.easylife.ui.init_profile

import center.easylife.data.model.PersonState

/**
 * Invoke: обработчик выбора месяца рождения.
 */
class BiographyMonthInput(
    private val screenState: PersonState,
    private val monthsList: Array<String>
) : (String) -> Unit {
    override fun invoke(typed: String) {
        // indexOf gives -1 when typed is not in monthsList, but the label is still stored.
        screenState.monthBirthIndex.value = monthsList.indexOf(typed)
        screenState.monthBirth.value = typed
    }
}
