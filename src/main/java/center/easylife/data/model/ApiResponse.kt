/*
 * Serializable wrapper pairing a message with an optional typed payload.
 */
package center.easylife.data.model

import kotlinx.serialization.Serializable

@Serializable
class ApiResponse<T>(
    val message: String = "",
    val data: T? = null
) {
    /**
     * True only if data is non-null and its toString() text is non-empty.
     */
    val dataNotNullOrEmpty get() = data != null && data.toString().isNotEmpty()
}
