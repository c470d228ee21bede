/*
 * Serializable form of an SDP offer or answer: the type string and SDP text, converted back to a
 * WebRTC SessionDescription by toSDP; any unknown type, for example "rollback", becomes an OFFER.
 */
package center.easylife.webrtc

import kotlinx.serialization.Serializable

import org.webrtc.SessionDescription

@Serializable
data class SessionDescriptionGeneral (val type: String, val sdp: String){
   fun toSDP() : SessionDescription{
       return when(type){
           "answer" -> SessionDescription(SessionDescription.Type.ANSWER, sdp)
           "pranswer" -> SessionDescription(SessionDescription.Type.PRANSWER, sdp)
           "offer" -> SessionDescription(SessionDescription.Type.OFFER, sdp)
           else -> SessionDescription(SessionDescription.Type.OFFER, sdp)
       }
    }
}
