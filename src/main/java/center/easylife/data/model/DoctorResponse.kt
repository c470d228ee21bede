/*
 * Serializable wrapper for an optional Doctor; a missing psych key decodes as null.
 */
package center.easylife.data.model

import kotlinx.serialization.Serializable

@Serializable
data class DoctorResponse(
    val psych: Doctor? = null
)
