/*
 * Selection handler that writes the chosen gender index into PersonState, unchanged and without
 * validation.
 */
package center.easylife.ui.init_profile

import center.easylife.data.model.PersonState

/**
 * Invoke: обработчик выбора пола.
 */
class BiographyGenderInput(
    private val screenState: PersonState
) : (Int) -> Unit {
    override fun invoke(typed: Int) {
        screenState.genderIndex.value = typed
    }
}
