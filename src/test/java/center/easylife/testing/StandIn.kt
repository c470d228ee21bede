package center.easylife.testing

import center.easylife.utils.GlobalValues
import java.io.File
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Seeds and inspects the running server stand-in (see [StandInServer]) over its REST API, the way
 * the app talks to it. Seeded accounts: client@example.com, psych1..3@example.com, password
 * "password1".
 */
object StandIn {
    const val LOG_PROPERTY = "easylife.server.log"

    class Response(val status: Int, val body: String) {
        /**
         * Parsed again on every read. A body that is not a JSON object throws.
         */
        val json: JsonObject get() = Json.parseToJsonElement(body).jsonObject
        /** The envelope's "data". */
        val data: JsonElement? get() = json["data"]
        /** The envelope's "message": an error code when [status] is not 2xx. */
        val message: String get() = json["message"]?.jsonPrimitive?.content ?: ""
    }

    /**
     * StandInServer sets this property when it starts. Reading it earlier fails with the message
     * below.
     */
    val url: String get() = checkNotNull(System.getProperty(GlobalValues.SERVER_PROPERTY)) { "StandInServer not started" }

    // HTTP/1.1 only: an h2c upgrade request would be taken by the Socket.IO engine and dropped.
    private val http = HttpClient.newBuilder().version(HttpClient.Version.HTTP_1_1).build()

    /** A REST call under /api/v1, e.g. call("GET", "/auth/me", token = t). */
    fun call(method: String, path: String, json: String? = null, token: String? = null): Response {
        // Content-Type is always JSON, even when no body is sent.
        val req = HttpRequest.newBuilder(URI.create("$url/api/v1$path"))
            .header("Content-Type", "application/json")
            .method(method, json?.let { HttpRequest.BodyPublishers.ofString(it) } ?: HttpRequest.BodyPublishers.noBody())
        token?.let { req.header("Authorization", "Bearer $it") }
        // Non-2xx statuses are returned rather than thrown, so callers check status themselves.
        val res = http.send(req.build(), HttpResponse.BodyHandlers.ofString())
        return Response(res.statusCode(), res.body())
    }

    /** The signed-in account's record, as `GET /auth/me` gives it. */
    fun me(token: String): JsonObject = call("GET", "/auth/me", token = token).data!!.jsonObject["user"]!!.jsonObject

    /** The server's log lines so far (requests, and the links it would have mailed). */
    fun log(): List<String> = File(checkNotNull(System.getProperty(LOG_PROPERTY))).readLines()

    /** The last link of a kind ("confirm-email" or "reset-password") logged for an e-mail. */
    fun link(kind: String, email: String): String =
        checkNotNull(log().lastOrNull { it.startsWith("$kind ${email.lowercase()} ") }) { "no $kind link for $email" }
            .substringAfterLast(' ')

    /** Opens a logged link as a browser would (GET); returns the page. */
    fun open(link: String): String =
        http.send(HttpRequest.newBuilder(URI.create(link)).build(), HttpResponse.BodyHandlers.ofString()).body()

    /**
     * Signs up a "client" or "psych" with the given e-mail and password plus [fields] (JSON members
     * without braces, e.g. "\"name\":\"Анна\""); returns the response (unconfirmed account).
     */
    fun signUp(role: String, email: String, password: String, fields: String = ""): Response {
        // email, password and fields go into the JSON text as given, so they must not hold quotes
        // or backslashes. fields must be whole members, for example "\"name\":\"Анна\"".
        val extra = if (fields.isBlank()) "" else ",$fields"
        return call("POST", "/auth/$role/signup", "{\"email\":\"$email\",\"password\":\"$password\"$extra}")
    }

    /** Confirms an e-mail by opening its logged confirmation link. */
    fun confirm(email: String) {
        // The confirmation link is read from the server log, so the sign-up before this must have
        // been logged.
        open(link("confirm-email", email))
    }

    /** Signs in; returns the bearer token. */
    fun signIn(email: String, password: String): String {
        val res = call("POST", "/auth/signin", "{\"email\":\"$email\",\"password\":\"$password\"}")
        // A failed sign-in throws IllegalStateException carrying the server's body.
        check(res.status == 200) { "sign-in of $email failed: ${res.body}" }
        return res.data!!.jsonObject["token"]!!.jsonPrimitive.content
    }

    /** Sign-up, confirmation and sign-in in one; returns the bearer token. */
    fun newAccount(role: String, email: String, password: String, fields: String = ""): String {
        val res = signUp(role, email, password, fields)
        // Sign-up must answer 200 before confirm runs, since an account that was not created has
        // no link in the log.
        check(res.status == 200) { "sign-up of $email failed: ${res.body}" }
        confirm(email)
        return signIn(email, password)
    }

    /**
     * Books and pays a session of the client with the psych that starts in a few seconds (the
     * psych's free time set to then): a session due now. Returns the session's id.
     */
    fun bookSessionNow(clientEmail: String, psychEmail: String): String {
        // Truncated to whole seconds so the string equals the dateTime the server lists back:
        // 12:00:05.734 becomes 12:00:05.
        val at = java.time.Instant.now().plusSeconds(5).truncatedTo(java.time.temporal.ChronoUnit.SECONDS).toString()
        bookPaid(clientEmail, psychEmail, listOf(at))
        // Signs in with the seeded password "password1", so clientEmail must use it. The new
        // session must be among the first 100 listed.
        val sessions = call("GET", "/sessions?limit=100", token = signIn(clientEmail, "password1")).data!!.jsonObject["sessions"]!!.jsonObject["docs"]!!
        // Matches by dateTime. first throws NoSuchElementException if no listed session has that
        // time.
        return (sessions as kotlinx.serialization.json.JsonArray).map { it.jsonObject }
            .first { it["dateTime"]!!.jsonPrimitive.content == at }["_id"]!!.jsonPrimitive.content
    }
}
