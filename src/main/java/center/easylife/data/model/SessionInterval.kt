/*
 * Serializable session time slot with a mutable booking flag, whose identity is keyed on dateTime
 * alone.
 */
package center.easylife.data.model

import kotlinx.serialization.Serializable

@Serializable
data class SessionInterval(
    val dateTime: String = "",
    val timeStart: String = "",
    var isBooked: Boolean = false
) {

    /**
     * Slots with the same dateTime are equal whatever timeStart or isBooked hold, and hashCode
     * matches, so sets keep one per dateTime.
     */
    override fun equals(other: Any?): Boolean = other is SessionInterval && dateTime == other.dateTime

    override fun hashCode(): Int = dateTime.hashCode()

    override fun toString(): String {
        return "SessionInterval(dateTime=$dateTime, timeStart=$timeStart, isBooked=$isBooked)"
    }
}
