/*
 * No-argument action that hands its stored tariff to the close callback.
 */
package center.easylife.ui.payments

import center.easylife.data.model.Tariff

internal class CardDoctorTariffCloseAction(
    private val onClose: (Tariff) -> Unit,
    private val tariff: Tariff,
) : () -> Unit {
    override fun invoke() {
        onClose(tariff)
    }
}
