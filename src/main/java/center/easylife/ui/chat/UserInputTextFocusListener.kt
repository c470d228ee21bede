/*
 * Reports focus changes and keeps the last focus value in the shared state.
 */
package center.easylife.ui.chat

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

internal class UserInputTextFocusListener(
    private val onTextFieldFocused: (Boolean) -> Unit,
    private val lastFocusState: MutableState<Boolean>
) : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        // The callback fires only when focus actually flips, and repeated events with the same
        // value are ignored.
        if (lastFocusState.value != focusState.isFocused) {
            onTextFieldFocused(focusState.isFocused)
        }
        lastFocusState.value = focusState.isFocused
    }
}
