/*
 * Drives the API built by SignInSdk.createSignInApi against an in-process HTTP server that keeps
 * QR process states in a map. Each call is a POST to the id and action under signin/qr. check
 * returns the requester's address and application, while accept and decline move a pending process
 * to its final state. A refused request gets a non-2xx code: wrong method, another bearer token, a
 * process no longer pending or an unknown action. The API is expected to turn that code into a
 * thrown TechnicalErrorException, whose description starts with the code, as tested for 404.
 */
package ru.evtatia.sdk.signInApi

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.evtatia.sdk.signInApi.error.TechnicalErrorException

/**
 * QR sign-in through SignInSdk against a small stand-in of the sign-in service: it keeps QR
 * processes by id, answers check with the requesting application and records accept or decline;
 * only a known bearer token and a pending process are served.
 */
class SignInSdkTest {

    /**
     * Both processes start pending, and the tests read the map afterwards to see which decisions
     * arrived.
     */
    private val processes = mutableMapOf("qr1" to "pending", "qr2" to "pending")
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/api/signin/qr/") { exchange ->
            val (id, action) = exchange.requestURI.path.removePrefix("/api/signin/qr/").split("/")
            // The branches run in order, so method and token are checked before the process state
            // is looked at.
            val (code, body) = when {
                exchange.requestMethod != "POST" -> 405 to ""
                exchange.requestHeaders.getFirst("Authorization") != "Bearer token-1" -> 401 to """{"error":{}}"""
                // An unknown id maps to null, which is not pending, so it also gets 404.
                processes[id] != "pending" -> 404 to """{"error":{}}"""
                action == "check" -> 200 to """{"ipAddress":"10.0.0.7","application":"Web","geolocation":null}"""
                action == "accept" -> { processes[id] = "accepted"; 200 to "" }
                action == "decline" -> { processes[id] = "declined"; 200 to "" }
                else -> 404 to """{"error":{}}"""
            }
            val bytes = body.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            // As in the other server, -1 marks an empty body for the accept and decline answers.
            exchange.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }

    private fun api(token: String = "token-1") = SignInSdk.createSignInApi(
        SignInSdkConfig(host = "http://127.0.0.1:${server.address.port}/api/", token = token, isDebug = false)
    )

    @After
    fun stop() = server.stop(0)

    @Test
    fun checkThenAcceptOrDecline() = runBlocking {
        val api = api()
        val check = api.check("qr1")
        assertEquals("10.0.0.7", check.ipAddress)
        assertEquals("Web", check.application)
        api.accept("qr1")
        api.decline("qr2")
        assertEquals(mapOf("qr1" to "accepted", "qr2" to "declined"), processes)
    }

    @Test
    fun refusedRequestIsATechnicalError() = runBlocking {
        val api = api()
        api.accept("qr1")
        // qr1 is no longer pending after accept, so the second decision on it gets 404.
        val error = runCatching { api.decline("qr1") }.exceptionOrNull()
        assertTrue(error is TechnicalErrorException)
        assertTrue((error as TechnicalErrorException).description.startsWith("404"))
        // A different token is refused with 401 and is also expected to surface as
        // TechnicalErrorException.
        assertTrue(runCatching { api(token = "other").check("qr2") }.exceptionOrNull() is TechnicalErrorException)
    }
}
