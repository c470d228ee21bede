/*
 * Wraps a text-change callback as a function object and passes each new TextFieldValue straight
 * through.
 */
package center.easylife.ui.chat

import androidx.compose.ui.text.input.TextFieldValue

internal class UserInputTextChangeListener(
    private val onTextChanged: (TextFieldValue) -> Unit
) : (TextFieldValue) -> Unit {
    override fun invoke(textFieldValue: TextFieldValue) {
        onTextChanged(textFieldValue)
    }
}
