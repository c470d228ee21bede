/*
 * Opens the tariffs dropdown by setting the given expanded state to true.
 */
package center.easylife.ui.composables

import androidx.compose.runtime.MutableState

internal class OpenTariffsDropdownMenuAction(
    private val expanded: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        expanded.value = true
    }
}
