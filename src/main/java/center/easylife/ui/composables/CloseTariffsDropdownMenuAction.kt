/*
 * Closes the tariffs dropdown by setting the given expanded state to false.
 */
package center.easylife.ui.composables

import androidx.compose.runtime.MutableState

internal class CloseTariffsDropdownMenuAction(
    private val expanded: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        expanded.value = false
    }
}
