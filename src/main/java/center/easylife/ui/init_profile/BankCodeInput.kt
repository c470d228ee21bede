/*
 * Callback for bank code edits: the text is stored in the person state read at call time if
 * changes are allowed, otherwise an info dialog is shown.
 */
package center.easylife.ui.init_profile

import android.content.Context
import androidx.compose.runtime.State
import center.easylife.R
import center.easylife.data.model.PersonState
import center.easylife.data.model.PersonValidState
import center.easylife.utils.EventShow

internal class BankCodeInput(
    private val changeAllowed: Boolean,
    private val context: Context,
    private val validState: PersonValidState,
    private val state: State<PersonState>,
) : (String) -> Unit {
    override fun invoke(newValue: String) {
        if (changeAllowed) {
            state.value.bankCode.value = newValue
        } else {
            EventShow.showInfoDialog.value = context.getString(R.string.only_admin_change)
        }
        // Runs in both branches, so a refused value is still validated.
        validState.checkBankCode(newValue)
    }
}
