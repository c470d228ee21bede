/*
 * Selection answer; psyches defaults to null when the field is absent.
 */
package center.easylife.data.model

import kotlinx.serialization.Serializable

@Serializable
data class DoctorsSelectionResponse(
    val psyches: List<Doctor>? = null
)
