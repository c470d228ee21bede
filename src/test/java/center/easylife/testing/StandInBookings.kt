package center.easylife.testing

import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Gives the psych [count] free hours from tomorrow on and has the client book and pay each one in
 * its own call (so each makes a payment); returns the sessions' times, earliest first.
 */
fun StandIn.bookPaidSessions(clientEmail: String, psychEmail: String, count: Int): List<String> {
    val client = signIn(clientEmail, "password1")
    val psych = signIn(psychEmail, "password1")
    val psychId = call("GET", "/auth/me", token = psych).data!!.jsonObject["user"]!!.jsonObject["_id"]!!.jsonPrimitive.content
    val from = Instant.now().truncatedTo(ChronoUnit.HOURS).plus(1, ChronoUnit.DAYS)
    val times = (0 until count).map { from.plus(it.toLong(), ChronoUnit.HOURS).toString() }
    check(call("PATCH", "/psych", times.joinToString("\",\"", "{\"freeTime\":[\"", "\"]}"), psych).status == 200)
    times.forEach {
        val res = call("POST", "/sessions", "{\"psych\":\"$psychId\",\"dateTimes\":[\"$it\"],\"paymentToken\":\"pay-$psychId-$it\"}", client)
        check(res.status == 200) { "booking failed: ${res.body}" }
    }
    return times
}
