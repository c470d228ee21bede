/*
 * Serializable form of an ICE candidate that converts into the WebRTC IceCandidate.
 */
package center.easylife.webrtc

import kotlinx.serialization.Serializable

import org.webrtc.IceCandidate

@Serializable
data class IceCandidateGeneral(
    val candidate: String,
    val sdpMid: String,
    val sdpMLineIndex: Int,
    val usernameFragment: String = "",
) {
    /**
     * usernameFragment is not passed on; only sdpMid, the line index and the candidate string are
     * used.
     */
    fun toIceCandidate(): IceCandidate {
        return IceCandidate(sdpMid, sdpMLineIndex, candidate)
    }
}
