/*
 * Bundles an ICE candidate and a SocketUser into one serializable object.
 */
package center.easylife.webrtc

import center.easylife.data.model.SocketUser
import kotlinx.serialization.Serializable

@Serializable
data class SocketIceCandidate(
    val candidate: IceCandidateGeneral,
    val user: SocketUser
)
