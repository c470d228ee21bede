package center.easylife.testing

import center.easylife.utils.GlobalValues
import java.io.File
import java.net.ServerSocket
import java.util.concurrent.TimeUnit
import org.junit.rules.ExternalResource

/**
 * Runs the server stand-in (`node stubs/server/server.js --port <free port>`) around a test class
 * and points the app at it through the system property [GlobalValues.SERVER_PROPERTY]:
 *
 *     companion object { @get:ClassRule @JvmStatic val server = StandInServer() }
 *
 * Robolectric loads the test class again in its sandbox, so tests reach the running server through
 * [StandIn], which reads only system properties (the address, and the log file with the mail links).
 */
class StandInServer : ExternalResource() {
    private var process: Process? = null

    public override fun before() {
        val dir = serverDir()
        // The install runs only while socket.io is missing, so later runs reuse the installed
        // modules.
        if (!File(dir, "node_modules/socket.io").isDirectory) {
            val npm = ProcessBuilder("npm", "ci", "--no-audit", "--no-fund").directory(dir).inheritIO().start()
            check(npm.waitFor() == 0) { "npm ci failed in $dir" }
        }
        // Binding port 0 lets the OS pick a free port. The socket is closed at once so node can
        // bind the same port.
        val port = ServerSocket(0).use { it.localPort }
        val log = File.createTempFile("standin-server", ".log").apply { deleteOnExit() }
        val p = ProcessBuilder("node", "server.js", "--port", "$port").directory(dir)
            .redirectErrorStream(true).redirectOutput(log).start()
        process = p
        val deadline = System.currentTimeMillis() + 30_000
        // Polls the log every 50 ms for the "listening on" line. It fails early if node exits, or
        // after 30 s, and puts the log text in the message.
        while (!log.readLines().any { it.startsWith("listening on") }) {
            check(p.isAlive && System.currentTimeMillis() < deadline) { "server stand-in did not start: ${log.readText()}" }
            Thread.sleep(50)
        }
        // The address is published only once the server listens, so the app never sees a port
        // nobody answers on.
        System.setProperty(GlobalValues.SERVER_PROPERTY, "http://127.0.0.1:$port")
        System.setProperty(StandIn.LOG_PROPERTY, log.path)
    }

    public override fun after() {
        // Waits up to 5 s for node to exit. The properties are then cleared so a later class can't
        // reach the stopped server.
        process?.destroy()
        process?.waitFor(5, TimeUnit.SECONDS)
        System.clearProperty(GlobalValues.SERVER_PROPERTY)
        System.clearProperty(StandIn.LOG_PROPERTY)
    }

    /** stubs/server, looked for from the working directory upwards. */
    private fun serverDir(): File {
        var d: File? = File(System.getProperty("user.dir")).absoluteFile
        while (d != null && !File(d, "stubs/server/server.js").isFile) d = d.parentFile
        return File(checkNotNull(d) { "stubs/server/server.js not found" }, "stubs/server")
    }
}
