/*
 * Opens the outlined dropdown by setting the given expanded state to true.
 */
package center.easylife.ui.composables

import androidx.compose.runtime.MutableState

internal class OpenAppOutlinedDropdownMenuAction(
    private val expanded: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        expanded.value = true
    }
}
