/*
 * sessions-style wrapper: payments has no default, so a response without it fails to decode.
 */
package center.easylife.data.model

import kotlinx.serialization.Serializable

@Serializable
data class PaymentsResponse(
    val payments: PaymentsPaging
)

@Serializable
data class PaymentsPaging(val docs: List<Payment>)
