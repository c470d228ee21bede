package center.easylife.testing

import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlinx.serialization.json.jsonPrimitive

/**
 * Gives the psych [count] free hours from tomorrow on and has the client book and pay each one;
 * returns the sessions' times, earliest first.
 */
fun StandIn.bookPaidSessions(clientEmail: String, psychEmail: String, count: Int): List<String> {
    // Truncating to the hour and adding a day puts every slot on a whole hour in the future. For
    // example, at 14:37 the first slot is 15:00 tomorrow and a count of 3 ends at 17:00.
    val from = Instant.now().truncatedTo(ChronoUnit.HOURS).plus(1, ChronoUnit.DAYS)
    val times = (0 until count).map { from.plus(it.toLong(), ChronoUnit.HOURS).toString() }
    bookPaid(clientEmail, psychEmail, times)
    return times
}

/** Gives the psych the free [times] and has the client book and pay each one in its own call (so each makes a payment). */
fun StandIn.bookPaid(clientEmail: String, psychEmail: String, times: List<String>) {
    val client = signIn(clientEmail, "password1")
    val psych = signIn(psychEmail, "password1")
    val psychId = me(psych)["_id"]!!.jsonPrimitive.content
    // The body lists every time as one JSON array. For example, two times give
    // {"freeTime":["t1","t2"]}.
    check(call("PATCH", "/psych", times.joinToString("\",\"", "{\"freeTime\":[\"", "\"]}"), psych).status == 200)
    times.forEach {
        val res = call("POST", "/sessions", "{\"psych\":\"$psychId\",\"dateTimes\":[\"$it\"],\"paymentToken\":\"pay-$psychId-$it\"}", client)
        check(res.status == 200) { "booking failed: ${res.body}" }
    }
}
