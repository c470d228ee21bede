package center.easylife.utils

import center.easylife.di.AppModule
import center.easylife.webrtc.JavaLogging
import io.socket.client.IO
import io.socket.engineio.client.Socket
import java.util.logging.Level
import java.util.logging.Logger
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.OkHttpClient

@Singleton
class SocketIOUtil @Inject constructor(
    private val okHttpClient: OkHttpClient
) {
    /**
     * Built anew on each read, so a socket made with it carries the token of that moment.
     */
    val options: IO.Options get() = IO.Options().apply {
        callFactory = okHttpClient
        webSocketFactory = okHttpClient
        // Each connection gets its own manager rather than reusing a shared one.
        forceNew = true // the new connection does not share the manager with other connections
        // Starts on polling and can upgrade to websocket.
        transports = arrayOf("polling", "websocket")
        path = "/api/v1/sock"
        secure = true // wss
        auth = mapOf("token" to AppModule.jwtToken)
    }


    /**
     * Routes java.util.logging through JavaLogging and raises socket client, engine, parser and
     * transport loggers to their most verbose level.
     */
    fun setLogs() {
        JavaLogging.reset(JavaLogging())
        Logger.getLogger(Socket::class.java.name).level = Level.FINEST
        Logger.getLogger(io.socket.client.Socket::class.java.name).level = Level.FINEST
        Logger.getLogger(io.socket.client.Manager::class.java.name).level = Level.FINEST
        Logger.getLogger(io.socket.engineio.client.transports.WebSocket::class.java.name).level =
            Level.FINEST
        Logger.getLogger(io.socket.client.IO::class.java.name).level = Level.FINEST
        Logger.getLogger(io.socket.parser.IOParser::class.java.name).level = Level.FINEST

    }
}
