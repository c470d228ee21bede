/*
 * Writes the typed education into the PersonState currently held by the wrapping State.
 */
package center.easylife.ui.init_profile

import androidx.compose.runtime.State

import center.easylife.data.model.PersonState

/**
 * Invoke: обработчик ввода образования.
 */
class DoctorEducationInput(
    private val screenState: State<PersonState>
) : (String) -> Unit {
    override fun invoke(typed: String) {
        // .value is read on every call, so the write goes to whichever PersonState is current.
        screenState.value.education.value = typed
    }
}
