/*
 * Builds the tariffs dropdown items as a composable ColumnScope lambda, one item per tariff in
 * list order, each showing TariffItemText and selecting that tariff on click.
 */
package center.easylife.ui.composables

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import center.easylife.data.model.TariffUi

internal class TariffsDropdownMenuItems(
    private val tariffs: List<TariffUi>,
    private val onValueChange: (TariffUi) -> Unit,
    private val expanded: MutableState<Boolean>,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        tariffs.forEach { tariff ->
            DropdownMenuItem(
                onClick = SelectTariffAction(onValueChange, tariff, expanded),
                content = TariffItemText(tariff)
            )
        }
    }
}
