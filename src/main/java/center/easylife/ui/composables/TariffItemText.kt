/*
 * Content of one tariff menu item, showing its description and, for paid tariffs, the remaining
 * session count.
 */
package center.easylife.ui.composables

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import center.easylife.data.model.TariffUi

internal class TariffItemText(
    private val tariff: TariffUi,
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        // Paid tariffs append the literal word and availableSessions after desc(), so with 3
        // sessions the line ends in "осталось 3"; other tariffs show desc() alone.
        if (tariff.isPaid()) Text("${tariff.desc()} осталось ${tariff.availableSessions}")
        else Text(tariff.desc())
    }
}
