/*
 * Serializable holder for one payment token string.
 */
package center.easylife.data.model

import kotlinx.serialization.Serializable

@Serializable
data class CreditCardToken(
    val paymentToken: String
)
