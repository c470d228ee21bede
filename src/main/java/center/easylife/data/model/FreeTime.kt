/*
 * Serializable holder of a string list, empty when the field is absent.
 */
package center.easylife.data.model

import kotlinx.serialization.Serializable

@Serializable
data class FreeTime(
    val freeTime: List<String> = emptyList()
)
