/*
 * Writes the typed occupation into the PersonState currently held by the wrapping State.
 */
package center.easylife.ui.init_profile

import androidx.compose.runtime.State

import center.easylife.data.model.PersonState

/**
 * Invoke: обработчик ввода специальности.
 */
class DoctorOccupationInput(
    private val screenState: State<PersonState>
) : (String) -> Unit {
    override fun invoke(typed: String) {
        // .value is read on each call, so the write targets the current PersonState rather than
        // one fixed earlier.
        screenState.value.occupation.value = typed
    }
}
