/*
 * Serializable wrapper whose single psyches field carries a DoctorsPaging value.
 */
package center.easylife.data.model

import kotlinx.serialization.Serializable

@Serializable
data class FindDoctorsResponse(
    val psyches: DoctorsPaging
)
