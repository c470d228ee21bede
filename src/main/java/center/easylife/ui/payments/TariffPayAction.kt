/*
 * No-argument action that logs its tariff through Timber, then passes it to the pay callback.
 */
package center.easylife.ui.payments

import center.easylife.data.model.Tariff
import timber.log.Timber

internal class TariffPayAction(
    private val tariff: Tariff,
    private val onPayClick: (Tariff) -> Unit,
) : () -> Unit {
    override fun invoke() {
        Timber.d("payment tariff: $tariff")
        onPayClick(tariff)
    }
}
