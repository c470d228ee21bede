/*
 * Runs one Socket.IO chat session and feeds what the server sends into a ChatState. startChat
 * stores the session id and state, builds the socket if there is none, opens it and registers the
 * event listeners, and the connect handler joins the room for that id. Incoming messages, history
 * and room users are decoded from JSON with LocalDataStore.json and handed to the state.
 * sendMessage and dialogMessages emit over the same socket. restart runs destroy and then replays
 * startChat with the stored id and state, so it only reconnects after startChat has run once.
 */
package center.easylife.ui.chat

import center.easylife.BaseApp
import center.easylife.data.LocalDataStore
import center.easylife.data.model.ChatMessageIn
import center.easylife.data.model.ChatMessageOut
import center.easylife.data.model.ChatState
import center.easylife.data.model.SocketUser
import center.easylife.utils.SocketIOUtil
import io.socket.client.IO
import io.socket.client.Manager
import io.socket.client.Socket
import java.net.URISyntaxException
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.serialization.decodeFromString
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class ChatClient @Inject constructor(private val socketIOUtil: SocketIOUtil) {
    private val chatScope = CoroutineScope(SupervisorJob() + Dispatchers.IO + BaseApp.coroutineExcHandler)

    var socket: Socket? = null

    /**
     * sessionId and chatState are kept only so that restart can call startChat again with the same
     * arguments.
     */
    private var sessionId: String? = null

    private var chatState: ChatState? = null

    fun startChat(id: String, state: ChatState) {
        Timber.d("sessionId $id")

        sessionId = id
        chatState = state

        // An existing socket is reused. If the URI is rejected, socket stays null and the block
        // below is skipped, so nothing is opened or registered.
        if (socket == null) {
            try {
                socket = IO.socket(center.easylife.utils.GlobalValues.serverUrl("https://service.example/chat"), socketIOUtil.options)
            } catch (e: URISyntaxException) {
                Timber.d("exc ${e.message}")
            }
        }
        // Listeners are added only when a socket that is not connected gets opened. A second
        // startChat on a live socket just updates the stored fields, and the listeners keep the id
        // and state from the earlier call.
        if (socket != null && !socket!!.connected()) {
            socket!!.open()

            socket?.on(Socket.EVENT_CONNECT) { os ->
                Timber.d("EVENT_CONNECT $os")
                // The room sent to the server is the id from the startChat call that registered
                // this listener.
                socket?.emit("joinChat", JSONObject().put("room", id))
            }
            socket?.on(Socket.EVENT_CONNECT_ERROR) { os ->
                Timber.d("EVENT_CONNECT_ERROR $os")
            }
            socket?.on("message") {
            }
            socket?.on("newMessage") { os ->
                // each argument is expected to be a JSONObject
                for (o in os) {
                    try {
                        // A non-JSONObject argument or an undecodable payload is logged and
                        // skipped.
                        val msgStr = (o as JSONObject).getJSONObject("message").toString()
                        val msg: ChatMessageIn = LocalDataStore.json.decodeFromString(msgStr)
                        Timber.d("newMessage $msg")
                        state.addMessage(msg)
                    } catch (e: Exception) {
                        Timber.e(e)
                    }
                }
            }
            socket?.on("messages") { os ->
                for (o in os) {
                    try {
                        // A malformed entry is logged and skipped; the rest of the array is
                        // still read.
                        val msgArr = (o as JSONObject).getJSONArray("messages")
                        for (i in 0 until msgArr.length()) {
                            try {
                                val msgStr = msgArr.get(i).toString()
                                val chatMessage: ChatMessageIn =
                                    LocalDataStore.json.decodeFromString(msgStr)
                                Timber.d("chatMessage[$i] $chatMessage")
                                state.addMessage(chatMessage)
                            } catch (e: IllegalArgumentException) {
                                Timber.e(e)
                            }
                        }
                    } catch (e: JSONException) {
                        Timber.e(e)
                    }
                }
            }
            socket?.on("newChatUser") { os ->
                for (o in os) {
                    try {
                        val usersArr = (o as JSONObject).getJSONArray("users")
                        for (i in 0 until usersArr.length()) {
                            val str = usersArr.get(i).toString()
                            val user: SocketUser =
                                LocalDataStore.json.decodeFromString(str)
                            // The host's own user is skipped. When several other users arrive,
                            // userInRoom ends up holding the last one in the array.
                            if (user._id != BaseApp.hostId) {
                                Timber.d("newChatUser $user")
                                state.userInRoom.value = user
                                // History is requested only when the state has no messages yet, so
                                // a user joining later does not reload it.
                                if (state.messages.isEmpty()) {
                                    dialogMessages()
                                }
                            }
                        }
                    } catch (e: JSONException) {
                        Timber.e(e)
                    }
                }
            }
            socket?.on("chatError") { os ->
                Timber.d("chatError $os")
            }
            socket?.on("leftChat") { os ->
                Timber.d("leftChat $os")
            }

            // the following listener will get all the packets
            socket?.io()?.on(Manager.EVENT_PACKET) {
            }
            socket?.io()?.on(Manager.EVENT_CLOSE) { os -> // uses Manager
                for (o in os) {
                    Timber.d("EVENT_CLOSE arg $o")
                }
            }
            socket?.io()?.on(Manager.EVENT_ERROR) { os -> // uses Manager
                for (o in os) {
                    Timber.d("EVENT_ERROR $o")
                }
            }
        }
    }

    fun sendMessage(msg: ChatMessageOut) {
        Timber.d("sendMessage: $msg")
        val json = JSONObject()
            .put("message", msg.text)

        msg.files?.let {
            // The files key is sent only when the list is non-null and non-empty. For example,
            // files = [] produces just {"message": text}.
            if (it.isNotEmpty()) json.put("files", JSONArray(it))
        }
        Timber.d("sendMessage json: $json")
        socket?.emit("sendMessage", json)
    }

    private fun dialogMessages() {
        Timber.d("dialogMessages")
        socket?.emit("dialogMessages")
    }

    fun restart() {
        destroy()

        val id = sessionId
        val state = chatState
        // If startChat never ran, both stored values are null and restart only tears the socket
        // down.
        if (id != null && state != null) startChat(id, state)
    }

    fun destroy() {
        Timber.d("leaveChat")
        socket?.emit("leaveChat")
        Timber.d("chatClient destroy")
        // The socket is closed before off() removes every listener.
        socket?.close()
        socket?.off()
        // Clearing the socket makes the next startChat build a new one and register its listeners
        // again.
        socket = null
    }
}
