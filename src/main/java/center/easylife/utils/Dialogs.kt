/*
 * Shows app-wide dialogs from shared state flows in EventShow. HandleShowEvents collects the
 * error, info and action flows and renders the matching dialog while a flow holds a non-empty
 * string or non-null data. DialogError and DialogInformation reset their flow to an empty string
 * when closed, which hides the dialog on the next recomposition. All three dialogs are built on
 * AppDialog, a wrapper around the Material AlertDialog.
 */
package center.easylife.utils

import androidx.compose.material.AlertDialog
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.res.stringResource
import center.easylife.R
import center.easylife.ui.theme.AppTheme

@Composable
fun HandleShowEvents() {
    val showErr = EventShow.showErrDialog.collectAsState()
    val showInfo = EventShow.showInfoDialog.collectAsState()
    val showAction = EventShow.showActionDialog.collectAsState()
    if (showErr.value.isNotEmpty()) DialogError(showErr.value, { EventShow.showErrDialog.value = "" })
    if (showInfo.value.isNotEmpty()) DialogInformation(showInfo.value, { EventShow.showInfoDialog.value = "" })
    // No reset is passed here, unlike the two lines above, so the dialog stays shown while
    // showActionDialog is non-null.
    if (showAction.value != null) DialogAction(showAction.value!!)
}

/**
 * Each button is drawn only when its text is non-empty, so callers choose buttons by the texts
 * they pass. For example, DialogInformation passes only confirmButtonText and gets a single OK
 * button. Both the dismiss button and onDismissRequest call onDismiss.
 */
@Composable
fun AppDialog(
    title: String = stringResource(id = R.string.dialog_title),
    messageText: String,
    confirmButtonText: String = "",
    dismissButtonText: String = "",
    action: () -> Unit = {},
    onDismiss: () -> Unit = {},
) =
    AlertDialog(onDismissRequest = onDismiss,
        confirmButton = { if (confirmButtonText.isNotEmpty()) TextButton(onClick = action) { Text(text = confirmButtonText) } },
        dismissButton = { if (dismissButtonText.isNotEmpty()) TextButton(onClick = onDismiss) { Text(text = dismissButtonText) } },
        title = { Text(text = title, color = AppTheme.colors.primaryVariant) },
        text = { Text(text = messageText, style = MaterialTheme.typography.body2) }
    )

@Composable
private fun DialogInformation(messageText: String, action: () -> Unit) =
    AppDialog(messageText = messageText, confirmButtonText = stringResource(id = R.string.ok), action = action)

@Composable
private fun DialogError(errorText: String, onDismiss: () -> Unit) =
    AppDialog(messageText = errorText, dismissButtonText = stringResource(id = R.string.cancel), onDismiss = onDismiss)

@Composable
private fun DialogAction(data: ActionDialogData) {
    AppDialog(
        messageText = stringResource(data.messageTextRes),
        confirmButtonText = stringResource(data.confirmButtonTextRes),
        dismissButtonText = stringResource(data.dismissButtonTextRes),
        action = data.action,
        onDismiss = data.onDismiss
    )
}
