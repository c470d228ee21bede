/*
 * Serializable bundle pairing one session id with a list of Review entries.
 */
package center.easylife.data.model

import kotlinx.serialization.Serializable

@Serializable
data class ReviewList(
    val sessionId: String,
    val evaluation: List<Review>
)
