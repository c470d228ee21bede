/*
 * Base PeerConnection.Observer that logs ICE state, data-channel and renegotiation events through
 * Timber. It leaves the signaling, candidate, stream and track callbacks empty, and it is open so
 * subclasses can override the ones they handle.
 */
package center.easylife.webrtc

import center.easylife.data.model.WebRtcState

import org.webrtc.DataChannel
import org.webrtc.IceCandidate
import org.webrtc.MediaStream
import org.webrtc.PeerConnection
import org.webrtc.RtpReceiver

import timber.log.Timber

open class PeerConnectionObserver : PeerConnection.Observer {
    /**
     * No method in this class reads or sets it; it starts as null.
     */
    var state: WebRtcState? = null

    override fun onSignalingChange(newState: PeerConnection.SignalingState?) {
    }

    override fun onIceConnectionChange(newState: PeerConnection.IceConnectionState?) {
        Timber.e("onIceConnectionChange: ${newState?.name}")
    }

    override fun onIceConnectionReceivingChange(receiving: Boolean) {
        Timber.e("onIceConnectionReceivingChange: $receiving")
    }

    override fun onIceGatheringChange(newState: PeerConnection.IceGatheringState?) {
        Timber.e("onIceGatheringChange: ${newState?.name}")
    }

    /**
     * Locally gathered candidates are dropped here unless a subclass overrides this method.
     */
    override fun onIceCandidate(iceCandidate: IceCandidate?) {

    }

    override fun onIceCandidatesRemoved(candidates: Array<out IceCandidate>?) {
        // The string template prints the array reference, not the individual candidates.
        Timber.d("onIceCandidatesRemoved: $candidates")
    }

    override fun onAddStream(stream: MediaStream?) {
    }

    override fun onRemoveStream(mediaStream: MediaStream?) {
    }

    override fun onDataChannel(dataChannel: DataChannel?) {
        Timber.d(dataChannel?.label())
    }

    override fun onRenegotiationNeeded() {
        Timber.d("onRenegotiationNeeded")
    }

    override fun onStandardizedIceConnectionChange(newState: PeerConnection.IceConnectionState?) {
        Timber.e("onStandardizedIceConnectionChange: $newState")
    }

    /**
     * Empty, so incoming tracks are ignored unless a subclass overrides this method.
     */
    override fun onAddTrack(receiver: RtpReceiver?, mediaStreams: Array<out MediaStream>?) {
    }
}
