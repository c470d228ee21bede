/*
 * Pairs a session description with a SocketUser as a single serializable object.
 */
package center.easylife.webrtc

import center.easylife.data.model.SocketUser
import kotlinx.serialization.Serializable

@Serializable
data class SocketSessionDescription(
    val description: SessionDescriptionGeneral,
    val user: SocketUser
)
