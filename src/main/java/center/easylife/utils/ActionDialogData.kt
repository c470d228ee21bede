/*
 * Describes an action dialog using string resources. By default, dismissing it clears
 * EventShow.showActionDialog and its action does nothing.
 */
package center.easylife.utils

import androidx.annotation.StringRes
import center.easylife.R

data class ActionDialogData(
    @StringRes var messageTextRes: Int,
    @StringRes val confirmButtonTextRes: Int = R.string.ok,
    @StringRes val dismissButtonTextRes: Int = R.string.cancel,
    val onDismiss: () -> Unit = {
        EventShow.showActionDialog.value = null
    },
    val action: () -> Unit = {},
)
