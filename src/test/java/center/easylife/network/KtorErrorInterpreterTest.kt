/*
 * Checks how KtorErrorInterpreter turns a failed Ktor call into an ApiException message. Before
 * each test a local HTTP server starts; it echoes the requested path as the message of a 400
 * answer. A client with expectSuccess then throws, and the caught exception is handed to the
 * interpreter.
 */
package center.easylife.network

import android.content.Context
import center.easylife.R
import com.sun.net.httpserver.HttpServer
import io.ktor.client.HttpClient
import io.ktor.client.engine.cio.CIO
import io.ktor.client.request.get
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * KtorErrorInterpreter maps the server's error codes to the app's texts, read from resources, so
 * it runs under Robolectric. A local HTTP server answers 400 with {"message": <path>}.
 */
@RunWith(RobolectricTestRunner::class)
class KtorErrorInterpreterTest {
    private lateinit var server: HttpServer
    private val context: Context get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        // Port 0 lets the system pick a free port, which is read back through server.address.port.
        // Backlog 0 takes the default.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // Every path answers 400, and drop(1) strips the leading slash, so /EMAIL_EXISTS yields
        // {"message":"EMAIL_EXISTS"}.
        server.createContext("/") { exchange ->
            val body = "{\"message\":\"${exchange.requestURI.path.drop(1)}\"}".toByteArray()
            exchange.sendResponseHeaders(400, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
    }

    /**
     * stop(0) closes the server without waiting for open exchanges.
     */
    @After
    fun stop() = server.stop(0)

    /** The message of the ApiException made from the server's answer [code]. */
    private fun interpret(code: String): String = runBlocking {
        // expectSuccess makes Ktor throw on the 400, giving the exception the interpreter reads.
        // The finally block closes the client on every path.
        val client = HttpClient(CIO) { expectSuccess = true }
        val error = try {
            client.get("http://127.0.0.1:${server.address.port}/$code")
            // This line runs only when no exception came. Its IllegalStateException is caught just
            // below and interpreted, so the test fails on the text rather than here.
            error("no exception for $code")
        } catch (e: Exception) {
            e
        } finally {
            client.close()
        }
        val exc = KtorErrorInterpreter().interpret(context, error)
        // The exception's message must match its apiMessage for every code.
        assertEquals(exc.message, exc.apiMessage)
        exc.apiMessage
    }

    @Test
    fun mapsServerCodes() {
        assertEquals(context.getString(R.string.email_exist), interpret("EMAIL_EXISTS"))
        // An unmapped but recognised code comes back as the raw code.
        assertEquals("USER_IS_NOT_VERIFIED", interpret("USER_IS_NOT_VERIFIED"))
        // A code with a colon gets the required-fields text followed by the whole code, detail
        // included.
        assertEquals(
            context.getString(R.string.fields_are_required) + "FIELDS_ARE_REQUIRED:email",
            interpret("FIELDS_ARE_REQUIRED:email")
        )
        // An unknown code falls back to the default text.
        assertEquals(context.getString(R.string.default_problems), interpret("SOMETHING_ELSE"))
    }
}
