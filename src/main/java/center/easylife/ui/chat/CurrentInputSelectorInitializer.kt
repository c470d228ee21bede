/*
 * Creates a new Compose state that starts at InputSelector.NONE each time it is called.
 */
package center.easylife.ui.chat

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object CurrentInputSelectorInitializer : () -> MutableState<InputSelector> {
    override fun invoke(): MutableState<InputSelector> = mutableStateOf(InputSelector.NONE)
}
