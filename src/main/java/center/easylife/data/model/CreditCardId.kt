/*
 * Request body naming one saved card by its paymentMethodId, which may be null.
 */
package center.easylife.data.model

import kotlinx.serialization.Serializable

@Serializable
data class CreditCardId(
    val paymentMethodId: String?
)
