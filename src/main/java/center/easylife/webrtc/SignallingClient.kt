/*
 * Socket.IO signalling for one call room: startSession connects, joins the room identified by the
 * session id, and maps the server's events to flows in the given WebRtcState. The send methods
 * relay SDP and ICE candidates to a peer as JSON, and events whose user is the local host are
 * ignored. sessionId and webRtcState are kept so that restartSession can drop the socket and run
 * startSession again with the same values. Received ICE candidates go out through iceCandidates,
 * and leftRoom and roomError reach signalingEvent. destroy leaves the room and closes the socket.
 */
package center.easylife.webrtc

import center.easylife.BaseApp
import center.easylife.data.LocalDataStore
import center.easylife.data.model.SocketUser
import center.easylife.data.model.WebRtcState
import center.easylife.utils.SocketIOUtil

import io.socket.client.IO
import io.socket.client.Socket

import java.net.URISyntaxException

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

import okhttp3.OkHttpClient

import org.json.JSONException
import org.json.JSONObject
import org.webrtc.IceCandidate
import org.webrtc.SessionDescription

import timber.log.Timber

class SignallingClient @Inject constructor(
    private val okHttpClient: OkHttpClient,
    private val socketIOUtil: SocketIOUtil,
) {
    /**
     * SupervisorJob keeps one failed launch from cancelling the other handlers' coroutines.
     */
    private val signallingScope = CoroutineScope(
        SupervisorJob() + Dispatchers.IO + BaseApp.coroutineExcHandler
    )

    private val sendFlow = MutableSharedFlow<String>(1)

    /**
     * With no replay or buffer, candidates that arrive while nothing is collecting are not kept.
     */
    val iceCandidates = MutableSharedFlow<IceCandidate>()

    init {
        Timber.d("init SignallingClient.")
    }

    private var sessionId: String? = null
    private var webRtcState: WebRtcState? = null


    fun startSession(
        id: String,
        state: WebRtcState,
        netChanged: Boolean = false,
    ) {
        Timber.d("startSession sessionId $id")
        this.sessionId = id
        webRtcState = state

        // A socket is created only when none exists; restartSession and destroy set it to null so
        // the next start builds a new one.
        val fresh = socket == null
        if (fresh) {
            try {
                socket = IO.socket(center.easylife.utils.GlobalValues.serverUrl("https://signal.example/video"), socketIOUtil.options)
            } catch (e: URISyntaxException) {
                Timber.d("exc ${e.message}")
            }
        }
        socket?.apply {
            if (!connected()) {
                // On an existing socket, the old listeners are removed first so the handlers below
                // are not registered twice.
                if (!fresh) off()
                open()
                // This runs on every connect, including reconnects, so the room is joined again
                // each time.
                on(Socket.EVENT_CONNECT) { data ->
                    Timber.d("EVENT_CONNECT $data")

                    signallingScope.launch {
                        emit("joinRoom", JSONObject().put("room", id))
                    }
                }
                on(Socket.EVENT_CONNECT_ERROR) { data ->
                    Timber.d("EVENT_CONNECT_ERROR $data")
                }
                on("message") { data ->
                }
                on("newUser") { args ->
                    args.forEach {
                        try {
                            val data = it as JSONObject
                            val userStr = data.getJSONObject("user").toString()
                            val createOffer = data.getBoolean("createOffer")
                            val user = LocalDataStore.json.decodeFromString<SocketUser>(userStr)
                            Timber.d("newUser ${user.email}, createOffer: $createOffer")

                            // prevent user from offering themselves
                            if (user._id != BaseApp.hostId) {
                                state.isCaller.value = createOffer
                                state.userInRoom.value = user
                            }
                        } catch (e: JSONException) {
                            Timber.e(e)
                        } catch (e: SerializationException) {
                            Timber.e(e)
                        }
                    }
                }
                on("sessionDescription") { args ->
                    args.forEach {
                        try {
                            val data = it as JSONObject
                            val descriptionStr = data.getJSONObject("description").toString()
                            val userStr = data.getJSONObject("user").toString()
                            val sessionDescription =
                                LocalDataStore.json.decodeFromString<SessionDescriptionGeneral>(
                                    descriptionStr
                                ).toSDP()
                            val origin = LocalDataStore.json.decodeFromString<SocketUser>(userStr)
                            Timber.e("on.sessionDescription sdp type: ${sessionDescription.type} length ${sessionDescription.description?.length}")

                            // prevent user from answering themselves
                            if (origin._id != BaseApp.hostId) {
                                state.sdp.value = sessionDescription
                            }
                        } catch (e: JSONException) {
                            Timber.e(e)
                        } catch (e: SerializationException) {
                            Timber.e(e)
                        }
                    }
                }
                on("iceCandidate") { args ->
                    args.forEach {
                        try {
                            val data = it as JSONObject
                            val iceCandidateStr = data.getJSONObject("candidate").toString()
                            val iceCandidate = LocalDataStore.json.decodeFromString<IceCandidateGeneral>(iceCandidateStr)
                            Timber.d("on.IceCandidate $iceCandidate")
                            // Emitting happens in a coroutine because the socket callback cannot
                            // suspend while it waits for collectors.
                            BaseApp.appScope.launch {
                                iceCandidates.emit(iceCandidate.toIceCandidate())
                            }
                        } catch (e: JSONException) {
                            Timber.e("iceCandidate exc: ${e.message}")
                        } catch (e: SerializationException) {
                            Timber.e("iceCandidate exc: ${e.message}")
                        }
                    }
                }
                on("leftRoom") { args ->
                    args.forEach {
                        try {
                            val data = it as JSONObject
                            val userStr = data.getJSONObject("user").toString()
                            val user = LocalDataStore.json.decodeFromString<SocketUser>(userStr)
                            Timber.d("leftRoom user ${user.email}")

                            // ignore the own user leaving
                            if (user._id != BaseApp.hostId) {
                                signallingScope.launch {
                                    state.signalingEvent.emit("leftRoom")
                                }
                            }
                        } catch (e: JSONException) {
                            Timber.e(e)
                        } catch (e: SerializationException) {
                            Timber.e(e)
                        }
                    }
                }
                on("sessionFinished") { args ->
                    Timber.d("sessionFinished $args")
                }
                on("roomError") { args ->
                    Timber.d("roomError $args")

                    signallingScope.launch {
                        state.signalingEvent.emit("roomError")
                    }
                }

                // Manager-level listeners are attached only for a newly created socket, because
                // off() on the socket does not remove them.
                if (fresh) io().apply {
                    on("packet") { data ->
                    }
                    on("close") { data ->
                        data.forEach {
                            Timber.d("EVENT_CLOSE $it")
                        }
                    }
                    on("error") { data ->
                        data.forEach {
                            Timber.d("EVENT_ERROR $it")
                        }
                    }
                }
            }
        }
    }

    fun sendOffer(
        offer: SessionDescription,
        user: SocketUser
    ) {
        // prevent user from offering themselves
        if (user._id != BaseApp.hostId) {
            Timber.d("relaySdp offer to ${user.email} sdp type: ${offer.type} length ${offer.description?.length}")
            val socketSessionDescription = SocketSessionDescription(
                offer.general(), user
            )
            socket?.emit(
                "relaySdp",
                JSONObject(LocalDataStore.json.encodeToString(socketSessionDescription))
            )
        }
    }

    fun sendAnswer(
        answer: SessionDescription,
        user: SocketUser
    ) {
        // prevent user from answering themselves
        if (user._id != BaseApp.hostId) {
            Timber.d("relaySdp answer to ${user.email} sdp type: ${answer.type} length ${answer.description?.length}")
            val socketSessionDescription = SocketSessionDescription(
                answer.general(), user
            )
            socket?.emit(
                "relaySdp",
                JSONObject(LocalDataStore.json.encodeToString(socketSessionDescription))
            )
        }
    }

    fun sendIceCandidate(iceCandidate: IceCandidateGeneral, user: SocketUser) {
        // prevent user from sending ice to themselves
        if (user._id != BaseApp.hostId) {
            val socketIceCandidate = SocketIceCandidate(iceCandidate, user)
            socket?.emit("relayIce", JSONObject(LocalDataStore.json.encodeToString(socketIceCandidate)))
        }
    }

    /**
     * Returns false when no socket exists.
     */
    fun connected() = socket?.connected() == true

    private var socket: Socket? = null

    /**
     * Close, off and null put startSession back on its fresh path; nothing restarts unless an
     * earlier startSession stored both the id and the state.
     */
    fun restartSession(netChanged: Boolean = false) {
        socket?.close()
        socket?.off()
        socket = null
        sessionId?.let { sessionId ->
            webRtcState?.let { webRtcState ->
                startSession(sessionId, webRtcState, netChanged)
            }
        }
    }

    fun destroy() {
        Timber.d("leaveRoom")
        // leaveRoom is emitted before the socket is closed so the server can drop this user from
        // the room.
        socket?.emit("leaveRoom")
        Timber.d("SignallingClient destroy")
        socket?.close()
        socket?.off()
        socket = null
    }
}

fun SessionDescription.general() : SessionDescriptionGeneral {
    // canonicalForm yields the lowercase type strings, such as "answer", that
    // SessionDescriptionGeneral.toSDP reads back.
    return SessionDescriptionGeneral(this.type.canonicalForm(),this.description)
}

fun IceCandidate.general() : IceCandidateGeneral {
    return IceCandidateGeneral(this.sdp,this.sdpMid, this.sdpMLineIndex)
}

fun IceCandidate.format(): IceCandidate {
    // Returns the same candidate unchanged.
    return this
}
