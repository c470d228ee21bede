package center.easylife.data.model

import kotlinx.serialization.Serializable

/**
 * A saved card; paymentMethodId names it in the card endpoints, primary marks the main one.
 */
@Serializable
data class CreditCard(
    val title: String = "",
    val firstSix: String = "",
    val lastFour: String = "",
    val expiration: String = "",
    val primary: Boolean = false,
    val paymentMethodId: String = ""
)
