/*
 * Passes a tariff to the delete callback only when that tariff is not null.
 */
package center.easylife.ui.payments

import center.easylife.data.model.Tariff

internal class TariffDeleteCallback(
    private val onDelete: (Tariff) -> Unit,
) : (Tariff?) -> Unit {
    override fun invoke(tariff: Tariff?) {
        if (tariff != null) onDelete(tariff)
    }
}
