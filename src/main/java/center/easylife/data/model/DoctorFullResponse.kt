/*
 * Serializable wrapper for a nullable DoctorFull; with no default, the user key must still be
 * present.
 */
package center.easylife.data.model

import kotlinx.serialization.Serializable

@Serializable
data class DoctorFullResponse(
    val user: DoctorFull?
)
