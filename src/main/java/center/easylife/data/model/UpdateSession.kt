package center.easylife.data.model

import kotlinx.serialization.Serializable

/**
 * Body of PATCH /sessions: notify sets the reminder of the caller's side (notifyClient or
 * notifyPsych).
 */
@Serializable
data class UpdateSession(
    val _id: String?,
    val notify: Boolean
)
