/*
 * Serializable payment record whose private amount is exposed only as text through cost().
 */
package center.easylife.data.model

import center.easylife.utils.stripTrailingZeros
import kotlinx.serialization.Serializable

@Serializable
data class Payment(
    val status: String,
    private val amount: Double,
    val updatedAt: Long,
    val client: User
) {
    /**
     * The currency suffix is appended directly, with no separating space.
     */
    fun cost() = amount.stripTrailingZeros() + "руб."
}
