/*
 * Builds the chat input bar. The text, the attached image uris and the open selector live in
 * remembered composable state. The send button packs the text and the uris into one ChatMessageOut
 * for onMessageSent, then clears the text and images, closes the picker and calls resetScroll. The
 * photo button toggles the picker, and both focusing the text field and picking an image close it.
 * Uris leave as strings, the form ChatViewModel.sendMessage turns back into Uri values with
 * Uri.parse.
 */
package center.easylife.ui.chat

import android.net.Uri
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Send
import androidx.compose.material.icons.outlined.InsertPhoto
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import center.easylife.data.model.ChatMessageOut
import center.easylife.ui.composables.TextTiny
import center.easylife.ui.theme.AppTheme
import center.easylife.utils.RequestImageWithPermission

/**
 * What opens below the text field: nothing or the image picker.
 */
enum class InputSelector {
    /**
     * Panel closed; it is set after a send, after a pick and when the text field gains focus.
     */
    NONE,
    /**
     * Shows RequestImageWithPermission below the input row.
     */
    PICTURE
}

/**
 * Text field with a send button and an image picker; the picked images travel as local uris in
 * ChatMessageOut.files.
 */
@Composable
fun UserInput(
    onMessageSent: (ChatMessageOut) -> Unit,
    modifier: Modifier = Modifier,
    resetScroll: () -> Unit = UserInputEmptyAction,
) {
    // Starts from CurrentInputSelectorInitializer and survives recomposition, but not leaving the
    // composition.
    var currentInputSelector by remember(calculation = CurrentInputSelectorInitializer)
    var textState by remember { mutableStateOf(TextFieldValue()) }
    // Picked uris in pick order; picking the same image twice adds it twice. As a snapshot list,
    // its size drives the counter and the send button.
    val images = remember { mutableStateListOf<Uri>() }
    val lastFocusState = remember { mutableStateOf(false) }

    Column(modifier) {
        Divider()
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Gaining focus closes the picker; losing focus leaves the selector as it is.
            TextField(
                value = textState,
                onValueChange = UserInputTextChangeListener { textState = it },
                modifier = Modifier
                    .weight(1f)
                    .onFocusChanged(UserInputTextFocusListener({ focused ->
                        if (focused) currentInputSelector = InputSelector.NONE
                    }, lastFocusState)),
                placeholder = { Text("Сообщение") },
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Send),
            )
            // Toggle: PICTURE becomes NONE, any other state becomes PICTURE.
            IconButton(
                onClick = {
                    currentInputSelector =
                        if (currentInputSelector == InputSelector.PICTURE) InputSelector.NONE else InputSelector.PICTURE
                }
            ) {
                InputSelectorButtonIcon(
                    selected = currentInputSelector == InputSelector.PICTURE,
                    icon = Icons.Outlined.InsertPhoto,
                    description = "Прикрепить изображение"
                )()
            }
            // Enabled when there is non-blank text or at least one image: "  " alone cannot be
            // sent, but "  " with one image is sent with that text as typed.
            IconButton(
                enabled = textState.text.isNotBlank() || images.isNotEmpty(),
                onClick = {
                    onMessageSent(ChatMessageOut(textState.text, images.map { it.toString() }))
                    textState = TextFieldValue()
                    images.clear()
                    currentInputSelector = InputSelector.NONE
                    resetScroll()
                }
            ) {
                Icon(Icons.Default.Send, contentDescription = "Отправить")
            }
        }
        // For example, the same image picked twice shows a count of 2.
        if (images.isNotEmpty()) {
            TextTiny(text = "Изображений прикреплено: ${images.size}")
        }
        if (currentInputSelector == InputSelector.PICTURE) {
            Column(Modifier.fillMaxWidth().padding(AppTheme.dimens.spacing_small)) {
                // The picker leaves the composition once an image is added, so it hands each
                // picked image over once.
                RequestImageWithPermission(isAvatar = false) { uri ->
                    images.add(uri)
                    currentInputSelector = InputSelector.NONE
                }
            }
        }
    }
}
