package center.easylife.webrtc

import org.webrtc.IceCandidate
import org.webrtc.SessionDescription

fun SessionDescription.general() : SessionDescriptionGeneral {
    // canonicalForm gives the lowercase names that toSDP expects.
    return SessionDescriptionGeneral(this.type.canonicalForm(),this.description)
}

fun IceCandidate.general() : IceCandidateGeneral {
    return IceCandidateGeneral(this.sdp,this.sdpMid, this.sdpMLineIndex)
}

/**
 * Returns the same instance unchanged.
 */
fun IceCandidate.format(): IceCandidate {
    return this
}
