/*
 * Writes total experience edits straight into the current person state, with no permission check
 * and no validation.
 */
package center.easylife.ui.init_profile

import androidx.compose.runtime.State
import center.easylife.data.model.PersonState

internal class TotalExperienceInput(
    private val state: State<PersonState>,
) : (String) -> Unit {
    override fun invoke(newValue: String) {
        state.value.totalExperience.value = newValue
    }
}
