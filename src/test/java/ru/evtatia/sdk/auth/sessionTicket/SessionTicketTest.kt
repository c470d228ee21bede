/*
 * Runs the repository from SessionTicketRepositoryProvider against an in-process HTTP server. The
 * server issues a random ticket only for a valid Authorization token and accepts a verify call
 * only for a ticket it issued. That token has three colon-separated parts: client id, Unix
 * seconds, and a Base64 HMAC-SHA256 of the first two, keyed by the value put in a system property
 * before the repository is created. Server refusals come back as Result.Fail values: a 400
 * plain-text body becomes RequestParametersFailure with that text, and a 401 body naming
 * parameters becomes IllegalParametersFailure.
 */
package ru.evtatia.sdk.auth.sessionTicket

import android.app.Application
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.Base64
import java.util.UUID
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlin.math.abs
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.evtatia.sdk.auth.ClientAppParams
import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.model.IllegalParametersFailure
import ru.evtatia.sdk.auth.model.RequestParametersFailure
import ru.evtatia.sdk.auth.sessionTicket.method.SessionTicketVerifyRequest

/**
 * Session tickets through SessionTicketRepositoryProvider against a small stand-in of the auth
 * service: it tells its time in the Date header, issues a ticket only for a token header signed
 * with the client's key near its own time, and verifies only tickets it issued.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SessionTicketTest {

    private val key = "key-of-the-test"
    /**
     * This set records every ticket handed out, so verify can reject any ticket the server never
     * issued.
     */
    private val issued = mutableSetOf<String>()
    /**
     * Port 0 lets the system pick a free port, which is read back from server.address to build the
     * repository's base URL.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // One context under /api/ serves every path: the exact path decides the answer, and any
        // other path gets 404.
        createContext("/api/") { exchange ->
            val (code, body) = when (exchange.requestURI.path) {
                "/api/" -> 200 to ""
                "/api/session-ticket" -> if (signed(exchange.requestHeaders.getFirst("Authorization"))) {
                    200 to """{"sessionTicket":"${UUID.randomUUID().also { issued += it.toString() }}"}"""
                } else {
                    401 to """{"parameterNames":["Authorization"]}"""
                }
                "/api/session-ticket/verify" -> {
                    // The ticket is pulled out of the JSON body with a regex. A missing field
                    // gives null, which is never in issued.
                    val ticket = Regex("\"sessionTicket\":\"([^\"]*)\"").find(exchange.requestBody.reader().readText())?.groupValues?.get(1)
                    if (signed(exchange.requestHeaders.getFirst("Authorization")) && ticket in issued) 200 to "{}" else 400 to "unknown ticket"
                }
                else -> 404 to ""
            }
            val bytes = body.toByteArray()
            // A length of -1 tells HttpServer there is no response body, whereas 0 would mean
            // chunked output of any length.
            exchange.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }

    private fun signed(header: String?): Boolean {
        // A null header fails at once. Otherwise the Token prefix is dropped if present and the
        // rest is split on colons.
        val parts = header?.removePrefix("Token ")?.split(":") ?: return false
        // Only client-1 is accepted, so a repository built with any other client id gets the 401
        // answer.
        if (parts.size != 3 || parts[0] != "client-1") return false
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(key.toByteArray(), "HmacSHA256")) }
        val expected = Base64.getEncoder().encodeToString(mac.doFinal("${parts[0]}:${parts[1]}".toByteArray()))
        // The signature must match and the timestamp must lie within 300 seconds of the server's
        // clock in either direction. A token stamped 299 s ago passes; one stamped 300 s ago
        // fails.
        return expected == parts[2] && abs(System.currentTimeMillis() / 1000 - parts[1].toLong()) < 300
    }

    private fun repository(clientId: String = "client-1"): SessionTicketRepository {
        // The key goes into the system property before the repository is created, and the server
        // checks signatures with the same key.
        System.setProperty("ru.evtatia.sdk.auth.apiKey", key)
        return SessionTicketRepositoryProvider.create(
            RuntimeEnvironment.getApplication(), ClientAppParams(clientId), "http://127.0.0.1:${server.address.port}/api/", false
        )
    }

    /**
     * Stops the server at once after each test, releasing its port.
     */
    @After
    fun stop() = server.stop(0)

    @Test
    fun ticketIsIssuedAndVerified() = runBlocking {
        val repository = repository()
        val ticket = (repository.sessionTicket() as Result.Success).value.sessionTicket
        assertTrue(repository.verify(SessionTicketVerifyRequest(ticket)) is Result.Success)
        // A ticket the server never issued gets a 400 answer with plain text, expected as
        // RequestParametersFailure carrying that text.
        val unknown = repository.verify(SessionTicketVerifyRequest("forged")) as Result.Fail
        assertEquals(RequestParametersFailure("unknown ticket"), unknown.value)
    }

    @Test
    fun unsignedClientGetsTheServersError() = runBlocking {
        // client-2 fails the client id check, so the server answers 401 naming Authorization.
        val fail = repository(clientId = "client-2").sessionTicket() as Result.Fail
        assertEquals(IllegalParametersFailure(listOf("Authorization")), fail.value)
    }
}
