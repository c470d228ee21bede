/*
 * Drives a two-party WebRTC session, tying permission and session flows, signalling,
 * peer-connection control and audio-device routing into one view model. Once a session id exists
 * and permissions are granted, the local stream starts and signalling opens a session; changes in
 * the shared room user and SDP then decide whether to place a call or answer an offer or answer.
 * Signalling events, network changes and peer-connection failures all lead to a rebuild through
 * restartPeerConnection. Audio routing is owned by an AudioSwitch whose callback keeps the device
 * flows current, and onCleared tears everything down.
 */
package center.easylife.webrtc

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import center.easylife.data.model.SocketUser
import center.easylife.data.model.WebRtcState
import center.easylife.network.ApiService
import center.easylife.utils.EventShow
import com.twilio.audioswitch.AudioDevice
import com.twilio.audioswitch.AudioSwitch
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.webrtc.SessionDescription
import timber.log.Timber

/**
 * Injected by Hilt; the signalling, RTC and factory objects are shared with the flows collected in
 * the init blocks, which run in declaration order together with the property initializers between
 * them.
 */
@HiltViewModel
class WebRtcViewModel @Inject constructor(
    private val appContext: Application,
    private val apiService: ApiService,
    var signallingClient: SignallingClient,
    var rtcClient: RTCClient,
    var rtcFactory: RTCFactory,
    private val networkStateManager: NetworkStateManager
) : ViewModel() {
    // Permissions
    val allGranted = MutableStateFlow(false)

    // for new session patient
    val sessionId = MutableStateFlow<String?>(null)
    val remoteAvatarName = MutableStateFlow<String?>(null)

    // for connect any session
    val state = MutableStateFlow(WebRtcState)

    /**
     * Assigned in the first init block before start and activate are called on it.
     */
    private val audioSwitch: AudioSwitch
    var selectedAudioDevice = MutableStateFlow<AudioDevice?>(null)
    var availableAudioDevices = MutableStateFlow<List<AudioDevice>>(emptyList())
    var selectedVideoQuality = MutableStateFlow<VideoQuality?>(null)

    /**
     * AudioSwitch picks devices in this list order, so a Bluetooth headset wins over wired,
     * speaker and earpiece when present.
     */
    init {
        audioSwitch = AudioSwitch(
            context = appContext,
            loggingEnabled = true, // use for logs, off - no logs
            preferredDeviceList = listOf(
                AudioDevice.BluetoothHeadset::class.java,
                AudioDevice.WiredHeadset::class.java,
                AudioDevice.Speakerphone::class.java,
                AudioDevice.Earpiece::class.java
            )
        )
        // The callback keeps the selected device and the device list in step; switchAudio relies
        // on both.
        audioSwitch.start { audioDevices, audioDevice ->
            selectedAudioDevice.value = audioDevice
            availableAudioDevices.value = audioDevices
        }
        audioSwitch.activate()
    }

    val micOn = MutableStateFlow(true)
    val videoCamOn = MutableStateFlow(true)
    val picInPicOn = MutableStateFlow(false)
    val chatOn = MutableStateFlow(true)
    val foldCtrl = MutableStateFlow(false)
    val fullScreenVideo = MutableStateFlow(true)

    init {
        // Both flows are StateFlows and combine emits on each change of either, so
        // startLocalStream runs on every such emission while both hold; the connected() check
        // keeps a live session from being started again.
        sessionId.combine(allGranted) { id, granted ->
            if (id != null && granted) {
                rtcFactory.startLocalStream()
                if (!signallingClient.connected()) {
                    signallingClient.startSession(id, state.value)
                }
            }
        }.launchIn(viewModelScope)

        manageCall()
        timer()

        viewModelScope.launch {
            networkStateManager.netChanged.collect {
                if (it == true) {
                    EventShow.showSnackBar.value = "Используется мобильная сеть. Для лучшего качества связи желательно использовать WIFI"
                }
                // The session restarts on every network change, not only when mobile data is
                // detected.
                signallingClient.restartSession(netChanged = true)
            }
        }

        viewModelScope.launch {
            // Only the two named events are handled; any other event is logged and ignored.
            state.value.signalingEvent.collect { event ->
                Timber.d("restartPeerConnection.collect: $event")

                when (event) {
                    "leftRoom" -> {
                        // Clearing first means the managePeerConnection call inside
                        // restartPeerConnection sees the cleared room data, not the departed peer.
                        state.value.clear()
                        restartPeerConnection()
                        EventShow.showSnackBar.value = "Второй участник отключился от сеанса."
                    }

                    "roomError" -> {
                        state.value.clear()
                        restartPeerConnection()
                        EventShow.showSnackBar.value = "Ошибка при подключении к сеансу."
                    }
                }
            }
        }
    }

    // Every 5 seconds refreshes the state of a connected peer connection
    private fun timer() {
        viewModelScope.launch {
            while (isActive) {
                delay(5000) // Выполняется каждые 5 секунд
                if (rtcClient.pcConnected()) {
                    rtcClient.pcConnecting()
                }
            }
        }
    }

    // First step connection to user: start Call / accept Offer
    private fun manageCall() {
        val webRtcState = state.value

        viewModelScope.launch {
            // Each pcState emission rechecks the client directly, so a failed connection is
            // rebuilt whatever value was emitted.
            webRtcState.pcState.collect { value ->
                if (rtcClient.pcFailed()) {
                    restartPeerConnection()
                }
            }
        }

        // Both inputs are StateFlows with initial values, so this runs once at start and again
        // whenever the room user or the received SDP changes.
        webRtcState.userInRoom
            .combine(webRtcState.sdp) { userInRoom, sdp ->
                managePeerConnection(userInRoom, sdp)
            }
            .launchIn(viewModelScope)
    }

    private fun managePeerConnection(
        userInRoom: SocketUser?,
        sdp: SessionDescription?,
    ) {
        Timber.d("userInRoom: ${WebRtcState.userInRoom.value}, sdp: ${sdp?.description?.length} changed")

        // Nothing happens while connected or with no user in the room, so an SDP arriving then is
        // not acted on.
        if (!rtcClient.pcConnected()) {
            if (userInRoom != null) {
                // The caller side starts the call; otherwise an incoming SDP is handled by its
                // type.
                if (isReadyToCall()) {
                    rtcClient.call(userInRoom)
                } else if (sdp?.type == SessionDescription.Type.OFFER) {
                    // Only the non-caller answers an offer, and only if it has not sent its own
                    // offer, so two offers do not collide.
                    if (!WebRtcState.isCaller.value && !rtcClient.pcHaveLocalOffer()) rtcClient.onOfferReceived(
                        sdp
                    )
                } else if (sdp?.type == SessionDescription.Type.ANSWER) {
                    // Only the caller applies an answer, and only when it has no remote offer set.
                    if (WebRtcState.isCaller.value && !rtcClient.pcHaveRemoteOffer()) rtcClient.onAnswerReceived(
                        sdp
                    )
                }
            }
        }
    }

    private fun tryCall(user: SocketUser) {
        val state = state.value

        Timber.d(
            "tryCall pcNew: ${rtcClient.pcNew()}, " +
                    "pcSignalingStable: ${rtcClient.pcSignalingStable()}, " +
                    "isCaller: ${state.isCaller.value}"
        )

        if (rtcClient.pcNew() && rtcClient.pcSignalingStable()) {
            rtcClient.call(user)
        } else {
            rtcClient.restartAndCall(user)
        }
    }

    private fun isReadyToCall(): Boolean {
        val state = state.value
        Timber.d(
            "isReadyToCall pcNew: ${rtcClient.pcNew()} or pcSignalingStable: " +
                    "${rtcClient.pcSignalingStable()} isCaller: ${state.isCaller.value}"
        )
        // All four must hold: a new connection, stable signalling, no pending local offer, and
        // this side marked as caller.
        return rtcClient.pcNew() &&
                rtcClient.pcSignalingStable() &&
                !rtcClient.pcHaveLocalOffer() &&
                state.isCaller.value
    }

    // Audio settings
    fun switchAudio() {
        val devices = availableAudioDevices.value
        Timber.d("availableAudioDevices: $devices")
        // Cycles to the next device, wrapping to the first: with three devices and index 2, 2 < 2
        // is false so newIndex is 0; a selection absent from the list gives -1 and also moves to
        // index 0.
        val index = devices.indexOf(selectedAudioDevice.value)
        val newIndex = if (index < devices.size - 1) index + 1 else 0
        audioSwitch.selectDevice(devices[newIndex])
        audioSwitch.activate()
    }

    // Video settings
    fun setVideoQuality(quality: VideoQuality) {
        selectedVideoQuality.value = quality
        Timber.d("availableQuality: $quality")
    }

    // Rebuild all

    fun restartPeerConnection() {
        // The client is rebuilt before the impulse, so managePeerConnection sees an unconnected
        // connection and can call or answer again.
        rtcClient.restartPeerConnection()

        // Impulse for a new call with the current room data
        val state = state.value
        managePeerConnection(state.userInRoom.value, state.sdp.value)
    }

    override fun onCleared() {
        super.onCleared()
        Timber.d("onClear")

        // Signalling is shut first, then the RTC client and factory, then audio routing, and the
        // shared state is cleared last.
        signallingClient.destroy()

        rtcClient.destroy()
        rtcFactory.destroy()

        audioSwitch.stop()

        state.value.clear()
    }
}
