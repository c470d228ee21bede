package center.easylife.data.model

import kotlinx.serialization.Serializable

/**
 * One page of the doctor search.
 */
@Serializable
data class DoctorsPaging(val docs: List<Doctor>)
