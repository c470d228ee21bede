/*
 * Callback for passport series edits: the text is written into the current person state if changes
 * are allowed, otherwise an info dialog is shown.
 */
package center.easylife.ui.init_profile

import android.content.Context
import androidx.compose.runtime.State
import center.easylife.R
import center.easylife.data.model.PersonState
import center.easylife.data.model.PersonValidState
import center.easylife.utils.EventShow

internal class PassportSeriesInput(
    private val changeAllowed: Boolean,
    private val context: Context,
    private val validState: PersonValidState,
    private val state: State<PersonState>,
) : (String) -> Unit {
    override fun invoke(newValue: String) {
        if (changeAllowed) {
            state.value.passportSeries.value = newValue
        } else {
            EventShow.showInfoDialog.value = context.getString(R.string.only_admin_change)
        }
        // Also runs for refused edits, checking the value that was not stored.
        validState.checkPassportSeries(newValue)
    }
}
