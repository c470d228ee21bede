package center.easylife.data.model

import kotlinx.serialization.Serializable

/**
 * A non-empty confirmationUrl is the 3-D Secure page the payment still waits on.
 */
@Serializable
data class PayConfirmation(
    val confirmationUrl: String? = null
)
