/*
 * A process-wide object whose flows hold the state of one call. clear() puts every state flow back
 * to its initial value: false for isCaller and null for the rest. signalingEvent is a shared flow
 * with no stored value, so it holds nothing to reset.
 */
package center.easylife.data.model

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import org.webrtc.PeerConnection
import org.webrtc.SessionDescription
import org.webrtc.VideoTrack

/**
 * The call's state shared by the signalling client, the RTC client and the screen.
 */
object WebRtcState {
    val isCaller = MutableStateFlow(false)
    val userInRoom = MutableStateFlow<SocketUser?>(null)
    val sdp = MutableStateFlow<SessionDescription?>(null)
    /**
     * Created with no replay and no buffer: an event emitted while nothing collects is dropped,
     * and otherwise emit waits until the collectors take it.
     */
    val signalingEvent = MutableSharedFlow<String>()
    val pcState = MutableStateFlow<PeerConnection.PeerConnectionState?>(null)
    val pcSignallingState = MutableStateFlow<PeerConnection.SignalingState?>(null)
    val remoteVideoTrack = MutableStateFlow<VideoTrack?>(null)

    fun clear() {
        isCaller.value = false
        userInRoom.value = null
        sdp.value = null
        pcState.value = null
        pcSignallingState.value = null
        remoteVideoTrack.value = null
    }
}
