/*
 * Serializable error body carrying only a message, which defaults to empty when absent.
 */
package center.easylife.data.model

import kotlinx.serialization.Serializable

@Serializable
data class AppError(val message: String = "")
