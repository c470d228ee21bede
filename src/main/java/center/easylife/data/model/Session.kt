/*
 * Holds one serializable session record that links a Doctor to a User with payment, completion and
 * notification flags, and turns it into a NewSession through toNewSession.
 */
package center.easylife.data.model

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx decoding fills any missing key with it; in
 * toNewSession, a session with neither an id nor a dateTime gives an empty dateTimes list.
 */
@Serializable
data class Session(
    val _id: String? = null,
    val tariff: DoctorTariff? = null,
    var isPaid: Boolean = false,
    var isFinished: Boolean = false,
    var isDemo: Boolean = false,
    val psych: Doctor = Doctor(),
    val client: User = User(),
    val dateTime: String? = null,
    var sessionType: String = "",
    var sessionCost: Double = 2000.0,
    var sessionDuration: Int = 50,
    var demoSessionDuration: Int = 50000,
    var notifyClient: Boolean = true,
    var notifyPsych: Boolean = true,
) {
    // An existing session is referenced by its id; a new one is described by its date and time.
    fun toNewSession() =
        if (_id != null) NewSession(
            psych = psych._id,
            currentSessionId = _id,
            isDemo = isDemo
        ) else NewSession(
            psych = psych._id,
            dateTimes = dateTime?.let { listOf(it) } ?: emptyList(),
            isDemo = isDemo
        )
}
