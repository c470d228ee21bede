/*
 * Keeps one lazily built WebRTC peer connection for a one-to-one call and routes SDP offers,
 * answers and ICE candidates through the signalling client. peerConnection() creates the
 * connection on first use, with the configured ICE servers and a cached observer, and attaches the
 * factory's local stream at once or when its flow later emits. call sends an offer once the local
 * description is set, onOfferReceived answers after the remote offer is applied, and
 * onAnswerReceived completes the exchange. The observer writes signalling state, connection state
 * and the remote video track into WebRtcState and forwards local candidates. restartPeerConnection
 * drops the connection and observer so the next access rebuilds them, while destroy also disposes
 * the local stream and stops applying incoming candidates.
 */
package center.easylife.webrtc

import center.easylife.BaseApp
import center.easylife.data.model.SocketUser
import center.easylife.data.model.WebRtcState
import center.easylife.data.model.stunList
import center.easylife.data.model.turnList
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import org.webrtc.IceCandidate
import org.webrtc.MediaConstraints
import org.webrtc.MediaStream
import org.webrtc.PeerConnection
import org.webrtc.PeerConnection.IceServer
import org.webrtc.RtpReceiver
import org.webrtc.RtpTransceiver
import org.webrtc.SessionDescription
import timber.log.Timber

class RTCClient @Inject constructor(
    private val signallingClient: SignallingClient,
    private val rtcFactory: RTCFactory,
) {

    /**
     * Incremented for each local candidate the observer reports; it is only logged and is not
     * reset by restart.
     */
    private var iceCount = 0
    /**
     * This field and rtcObserver are filled by their accessor functions and cleared together by
     * restart and destroy, so null means the next access builds a new one.
     */
    private var peerConnection: PeerConnection? = null
    private var rtcObserver: PeerConnectionObserver? = null

    private var tempPeerConnection: PeerConnection? = null
    private var tempRtcObserver: PeerConnectionObserver? = null


    //scope
    private val rtcClientScope = CoroutineScope(Dispatchers.IO + SupervisorJob() + BaseApp.coroutineExcHandler)
    private var job: Job? = null
    private var localStreamJob: Job? = null
    private val webRtcConstraints: MediaConstraints

    init {
        // Each non-null incoming candidate goes through peerConnection(), so a candidate that
        // arrives after a restart creates a fresh connection rather than being dropped.
        job = rtcClientScope.launch {
            signallingClient.iceCandidates.collect {
                ensureActive()
                if (it != null) {
                    peerConnection()?.addIceCandidate(it)
                }
            }
        }
        Timber.d("init RTCClient.")
        // Built once and passed to both createOffer and createAnswer.
        val constraints = MediaConstraints()
        constraints.optional.add(MediaConstraints.KeyValuePair("googEchoCancellation", "true"))
        constraints.optional.add(MediaConstraints.KeyValuePair("googAutoGainControl", "true"))
        constraints.optional.add(MediaConstraints.KeyValuePair("googHighpassFilter", "true"))
        constraints.optional.add(MediaConstraints.KeyValuePair("googNoiseSupression", "true"))
        constraints.optional.add(MediaConstraints.KeyValuePair("googNoisesuppression2", "true"))
        constraints.optional.add(MediaConstraints.KeyValuePair("googEchoCancellation2", "true"))
        constraints.optional.add(MediaConstraints.KeyValuePair("googAutoGainControl2", "true"))
        webRtcConstraints = constraints
    }

    /**
     * Returns the cached observer or creates one bound to the global WebRtcState. Restart and
     * destroy set its state to null before discarding it, and every callback goes through state?,
     * so late callbacks from a disposed connection change nothing.
     */
    private fun rtcObserver(): PeerConnectionObserver {
        return rtcObserver
            ?: object : PeerConnectionObserver() {
                init {
                    state = WebRtcState
                    Timber.d("init WebRtcState: $state")
                }

                override fun onSignalingChange(newState: PeerConnection.SignalingState?) {
                    super.onSignalingChange(newState)
                    // emit suspends, so it is launched in the client scope instead of blocking the
                    // WebRTC callback thread.
                    rtcClientScope.launch {
                        state?.pcSignallingState?.emit(newState)
                    }
                    Timber.d("onSignalingChange pcSignallingState: ${newState?.name}")
                }

                override fun onRenegotiationNeeded() {
                    Timber.d("onRenegotiationNeeded pcState: ${peerConnection?.connectionState()}")
                }

                override fun onIceCandidate(iceCandidate: IceCandidate?) {
                    super.onIceCandidate(iceCandidate)
                    // Candidates are sent only while a user in the room is known; without one they
                    // are dropped, not queued.
                    state?.userInRoom?.value?.let { userInRoom ->
                        iceCandidate?.let {
                            signallingClient.sendIceCandidate(it.general(), userInRoom)
                        }
                    }
                    Timber.d("onIceCandidate: $iceCandidate")
                    iceCount += 1
                    Timber.d("iceCount: $iceCount")
                }

                override fun onAddTrack(
                    receiver: RtpReceiver?,
                    streams: Array<out MediaStream>?
                ) {
                    super.onAddTrack(receiver, streams)
                    Timber.d("onAddTrack id: ${streams?.getOrNull(0)?.videoTracks?.getOrNull(0)?.id()}")
                    Timber.d("onAddTrack remoteRenderer: ${rtcFactory.remoteRenderer}")
                    Timber.d("onAddTrack before state.remoteVideoTrack.value: ${state?.remoteVideoTrack?.value}")
                    // Only the first video track of the first stream is used; the previous track's
                    // sink is removed first so the renderer is not fed by two tracks.
                    streams?.getOrNull(0)?.videoTracks?.getOrNull(0)?.let { videoTrack ->
                        val remoteRenderer = rtcFactory.remoteRenderer
                        state?.remoteVideoTrack?.value?.removeSink(remoteRenderer)
                        videoTrack.addSink(remoteRenderer)
                        state?.remoteVideoTrack?.value = videoTrack
                    }
                    Timber.d("onAddTrack after state.remoteVideoTrack.value: ${state?.remoteVideoTrack?.value}")
                }

                override fun onConnectionChange(newState: PeerConnection.PeerConnectionState?) {
                    Timber.e("onConnectionChange pcState: $newState")
                    rtcClientScope.launch {
                        state?.pcState?.emit(newState)
                    }

                }

                override fun onTrack(transceiver: RtpTransceiver?) {
                    Timber.e("onTrack transceiver: ${transceiver?.currentDirection}")
                }
            }.also { rtcObserver = it }
    }

    /**
     * Each STUN entry gets a "stun:" prefix, so an entry "example.org:3478" becomes
     * "stun:example.org:3478"; TURN entries use their own url with username and password.
     */
    private fun iceServers(): MutableList<IceServer> {
        val iceServersList = mutableListOf<IceServer>()
        stunList.map {
            IceServer
                .builder("stun:$it")
                .createIceServer()
        }.let { iceServersList.addAll(it) }
        turnList.map {
            IceServer
                .builder(it.url)
                .setUsername(it.username)
                .setPassword(it.pass)
                .createIceServer()
        }.let { iceServersList.addAll(it) }
        Timber.d("iceServersList: $iceServersList")
        return iceServersList
    }

    /**
     * If the factory returns null, nothing is cached and the next call tries again. The local
     * stream is added inside apply, before the new connection is stored in the field.
     */
    fun peerConnection(): PeerConnection? {
        return peerConnection
            ?: rtcFactory.peerConnectionFactory
                .createPeerConnection(iceServers(), rtcObserver())?.apply {
                    if (rtcFactory.localStream.value != null) {
                        addStream(rtcFactory.localStream.value)
                    } else waitLocalStream()
                    Timber.d("peerConnection add localStream: ${rtcFactory.localStream.value}")
                }.also {
                    peerConnection = it
                }
    }

    /**
     * Runs in the client scope and is cancelled by restart and destroy. Every non-null stream the
     * flow emits is added to whatever connection peerConnection() returns at that moment.
     */
    private fun waitLocalStream() {
        // Cancelling any earlier job keeps a single collector, so one emission cannot add the
        // stream twice.
        localStreamJob?.cancel()
        localStreamJob = rtcClientScope.launch {
            rtcFactory.localStream.collect {
                it?.let { localStream ->
                    peerConnection()?.addStream(localStream)
                }
            }
        }
    }

    /**
     * The offer is sent only after it has been set as the local description; a description with a
     * null type is not sent.
     */
    fun call(user: SocketUser) {
        Timber.d("start PeerConnection.call")
        val sdpObserver = object : AppSdpObserver() {
            override fun onCreateSuccess(sdp: SessionDescription?) {
                peerConnection()?.setLocalDescription(object : AppSdpObserver() {
                    override fun onSetSuccess() {

                        Timber.e("onSetSuccess sdp type: ${sdp?.type} length ${sdp?.description?.length} ")
                        if (sdp?.type == null) return
                        signallingClient.sendOffer(sdp, user)
                    }
                }, sdp)
            }
        }
        peerConnection()?.createOffer(sdpObserver, webRtcConstraints)
    }

    fun answer(user: SocketUser) {
        val sdpObserver = object : AppSdpObserver() {
            override fun onCreateSuccess(sdp: SessionDescription?) {
                Timber.e("onCreateSuccess sdp type: ${sdp?.type} length ${sdp?.description?.length} ")
                // Unlike call, the answer is sent right after setLocalDescription is requested,
                // without waiting for that step to succeed.
                peerConnection()?.setLocalDescription(object : AppSdpObserver() {}, sdp)
                if (sdp?.type == null) return
                signallingClient.sendAnswer(sdp, user)
            }
            override fun onSetFailure(error: String?) {
                super.onSetFailure(error)
                Timber.e("onSetFailure answer exc: $error , trying restart session")
            }
        }
        peerConnection()?.createAnswer(sdpObserver, webRtcConstraints)
    }

    /**
     * The answer is created only after the remote offer is applied, and it goes to
     * WebRtcState.userInRoom; if no user is known, no answer is made.
     */
    fun onOfferReceived(sdp: SessionDescription) {
        Timber.d("peerConnection: $peerConnection, sessionDescription type: ${sdp.type}")
        Timber.d("peerSignalingState before: ${peerConnection?.signalingState()}")
        val remoteObserver = object : AppSdpObserver() {
            override fun onSetSuccess() {
                super.onSetSuccess()
                Timber.e("onSetSuccess sdp type: ${sdp.type}")
                Timber.d("onSetSuccess peerSignalingState: ${peerConnection?.signalingState()}")
                val userInRoom = WebRtcState.userInRoom.value ?: return
                answer(userInRoom)
            }
        }
        peerConnection()?.setRemoteDescription(remoteObserver, sdp)
        // setRemoteDescription completes asynchronously, so this may still show the state from
        // before the offer.
        Timber.d("peerSignalingState after: ${peerConnection?.signalingState()}")
    }

    /**
     * Failure to apply the remote answer is only logged; no restart is done here.
     */
    fun onAnswerReceived(sdp: SessionDescription) {
        val remoteObserver = object : AppSdpObserver() {
            override fun onSetFailure(error: String?) {
                super.onSetFailure(error)
                Timber.e("onSetFailure answer exc: $error , trying restart session")
            }
        }
        Timber.d("peerConnection: $peerConnection, sessionDescription type: ${sdp.type}, remoteObserver: $remoteObserver")
        Timber.d("peerSignalingState: ${peerConnection?.signalingState()}")
        peerConnection()?.setRemoteDescription(remoteObserver, sdp)
    }

    //region pc state
    fun pcNew(): Boolean = peerConnection()?.connectionState() == PeerConnection.PeerConnectionState.NEW
    fun pcConnecting(): Boolean = peerConnection()?.connectionState() == PeerConnection.PeerConnectionState.CONNECTING
    fun pcConnected(): Boolean = peerConnection()?.connectionState() == PeerConnection.PeerConnectionState.CONNECTED
    fun pcClosed(): Boolean = peerConnection()?.connectionState() == PeerConnection.PeerConnectionState.CLOSED
    fun pcFailed(): Boolean = peerConnection()?.connectionState() == PeerConnection.PeerConnectionState.FAILED

    fun pcSignalingStable(): Boolean = peerConnection()?.signalingState() == PeerConnection.SignalingState.STABLE
    fun pcHaveLocalOffer(): Boolean = peerConnection()?.signalingState() == PeerConnection.SignalingState.HAVE_LOCAL_OFFER
    fun pcHaveRemoteOffer(): Boolean = peerConnection()?.signalingState() == PeerConnection.SignalingState.HAVE_REMOTE_OFFER
    //endregion

    fun stats() {
        // The stats report is only logged.
        peerConnection()?.getStats {
            Timber.e("stats $it")
        }
    }

    /**
     * Rebuilds a clean connection, then starts a new offer on it through the lazy accessor.
     */
    fun restartAndCall(user: SocketUser) {
        restartPeerConnection()
        call(user)
    }

    /**
     * The stream is detached before dispose so the same local stream can be added to the next
     * connection. The candidate collector keeps running. Exceptions are printed and not rethrown,
     * so a failure midway can leave some fields uncleared.
     */
    fun restartPeerConnection() {
        try {
            Timber.e("restartPeerConnection")
            val thisLocalStream = rtcFactory.localStream.value
            if (thisLocalStream != null) {
                peerConnection?.removeStream(thisLocalStream)
            }
            rtcObserver?.state = null
            peerConnection?.dispose()
            peerConnection = null
            rtcObserver = null
            localStreamJob?.cancel()
            localStreamJob = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Unlike restart, this disposes the local stream, sets the factory's stream to null and
     * cancels the candidate collector, so candidates received afterwards no longer create a
     * connection.
     */
    fun destroy() {
        try {
            Timber.e("destroyPeerConnection")

            val thisLocalStream = rtcFactory.localStream.value
            if (thisLocalStream != null) {
                peerConnection?.removeStream(thisLocalStream)
                thisLocalStream.dispose()
            }
            rtcFactory.localStream.value = null
            rtcObserver?.state = null
            peerConnection?.dispose()
            peerConnection = null
            rtcObserver = null

            localStreamJob?.cancel()
            localStreamJob = null
            job?.cancel()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
