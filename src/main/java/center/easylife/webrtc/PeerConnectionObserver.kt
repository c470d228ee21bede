package center.easylife.webrtc

import center.easylife.data.model.WebRtcState

import org.webrtc.DataChannel
import org.webrtc.IceCandidate
import org.webrtc.MediaStream
import org.webrtc.PeerConnection
import org.webrtc.RtpReceiver

import timber.log.Timber

/**
 * Base observer where callbacks either only log or do nothing; subclasses override what they need.
 * state is never read or written here.
 */
open class PeerConnectionObserver : PeerConnection.Observer {
    var state: WebRtcState? = null

    override fun onSignalingChange(p0: PeerConnection.SignalingState?) {
    }

    override fun onIceConnectionChange(p0: PeerConnection.IceConnectionState?) {
        Timber.e("onIceConnectionChange: ${p0?.name}")
    }

    override fun onIceConnectionReceivingChange(p0: Boolean) {
        Timber.e("onIceConnectionReceivingChange: $p0")
    }

    override fun onIceGatheringChange(p0: PeerConnection.IceGatheringState?) {
        Timber.e("onIceGatheringChange: ${p0?.name}")
    }

    /**
     * Candidates are ignored here, so forwarding them to the remote peer needs an override.
     */
    override fun onIceCandidate(iceCandidate: IceCandidate?) {

    }

    override fun onIceCandidatesRemoved(p0: Array<out IceCandidate>?) {
        // This logs the array reference, not the candidates it holds.
        Timber.d("onIceCandidatesRemoved: $p0")
    }

    override fun onAddStream(stream: MediaStream?) {
    }

    override fun onRemoveStream(mediaStream: MediaStream?) {
    }

    override fun onDataChannel(p0: DataChannel?) {
        Timber.d(p0?.label())
    }

    override fun onRenegotiationNeeded() {
        Timber.d("onRenegotiationNeeded")
    }

    override fun onStandardizedIceConnectionChange(newState: PeerConnection.IceConnectionState?) {
        Timber.e("onStandardizedIceConnectionChange: $newState")
    }

    override fun onAddTrack(p0: RtpReceiver?, p1: Array<out MediaStream>?) {
    }
}
