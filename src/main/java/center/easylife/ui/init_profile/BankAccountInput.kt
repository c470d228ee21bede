/*
 * Callback for bank account edits: the text is written into the current person state only when
 * changes are allowed, otherwise an info dialog is raised through EventShow.
 */
package center.easylife.ui.init_profile

import android.content.Context
import androidx.compose.runtime.State
import center.easylife.R
import center.easylife.data.model.PersonState
import center.easylife.data.model.PersonValidState
import center.easylife.utils.EventShow

internal class BankAccountInput(
    private val changeAllowed: Boolean,
    private val context: Context,
    private val validState: PersonValidState,
    private val state: State<PersonState>,
) : (String) -> Unit {
    override fun invoke(newValue: String) {
        if (changeAllowed) {
            state.value.bankAccount.value = newValue
        } else {
            EventShow.showInfoDialog.value = context.getString(R.string.only_admin_change)
        }
        // Validation runs on refused edits too, with the value that was not stored.
        validState.checkBankAccount(newValue)
    }
}
