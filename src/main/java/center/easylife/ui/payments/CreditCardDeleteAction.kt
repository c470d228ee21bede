/*
 * No-argument action that asks PaymentViewModel to delete the card it was built with.
 */
package center.easylife.ui.payments

import center.easylife.data.model.CreditCard

internal class CreditCardDeleteAction(
    private val paymentViewModel: PaymentViewModel,
    private val card: CreditCard,
) : () -> Unit {
    override fun invoke() {
        paymentViewModel.deleteCreditCard(card)
    }
}
