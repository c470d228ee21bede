/*
 * Serializable evaluation item; a missing question decodes as empty, rating and answer as null.
 */
package center.easylife.data.model

import kotlinx.serialization.Serializable

@Serializable
data class Review(
    val rating: Int? = null,
    val question: String = "",
    val answer: String? = null,
)
