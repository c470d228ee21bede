/*
 * No-argument action that asks PaymentViewModel to make the card it was built with primary.
 */
package center.easylife.ui.payments

import center.easylife.data.model.CreditCard

internal class CreditCardPrimaryAction(
    private val paymentViewModel: PaymentViewModel,
    private val card: CreditCard,
) : () -> Unit {
    override fun invoke() {
        paymentViewModel.setCreditCardPrimary(card)
    }
}
