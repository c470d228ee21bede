package center.easylife.testing

import io.socket.client.IO
import io.socket.client.Socket
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONObject

/**
 * The other side of a session in a test: a Socket.IO client of the stand-in on [namespace] ("/chat"
 * or "/video") with another account's token, driven by the test; it keeps every event it receives.
 */
class SocketPeer(namespace: String, token: String) {
    /**
     * Copy-on-write, because the socket's thread adds events while the test reads them.
     */
    private val received = CopyOnWriteArrayList<Pair<String, JSONObject>>()
    private val socket: Socket = IO.socket(StandIn.url + namespace, IO.Options().apply {
        path = "/api/v1/sock"
        // forceNew gives each peer its own connection rather than sharing one with other clients
        // of the same URL.
        forceNew = true
        auth = mapOf("token" to token)
    })

    init {
        // An event without an object argument is kept with an empty JSONObject, so received()
        // lists one entry per event.
        socket.onAnyIncoming { args -> received += args[0] as String to (args.getOrNull(1) as? JSONObject ?: JSONObject()) }
        socket.connect()
    }

    /** The arguments of each [event] received so far, oldest first. */
    fun received(event: String): List<JSONObject> = received.filter { it.first == event }.map { it.second }

    fun emit(event: String, arg: JSONObject? = null) {
        if (arg == null) socket.emit(event) else socket.emit(event, arg)
    }

    fun close() {
        socket.close()
    }
}
