/*
 * Click action for one tariff: it hands the tariff to the callback, then sets expanded to false so
 * the menu closes after the selection.
 */
package center.easylife.ui.composables

import androidx.compose.runtime.MutableState
import center.easylife.data.model.TariffUi

internal class SelectTariffAction(
    private val onValueChange: (TariffUi) -> Unit,
    private val tariff: TariffUi,
    private val expanded: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        onValueChange(tariff)
        expanded.value = false
    }
}
