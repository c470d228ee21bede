/*
 * Holds app-wide state flows that collectors watch to show dialogs, a snackbar and progress; each
 * starts empty, null or false.
 */
package center.easylife.utils

import kotlinx.coroutines.flow.MutableStateFlow

object EventShow {
    val showErrDialog = MutableStateFlow("")
    val showInfoDialog = MutableStateFlow("")
    val showActionDialog: MutableStateFlow<ActionDialogData?> = MutableStateFlow(null)
    val showSnackBar = MutableStateFlow("")
    val showProgress = MutableStateFlow(false)
}
