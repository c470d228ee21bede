package center.easylife.utils

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import center.easylife.data.LocalDataStore
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime

fun kotlinx.datetime.LocalDate.sessionDate() = "$dayOfMonth.$monthNumber $year"

fun String?.daydMyyyy(): String {
    if (this.isNullOrEmpty()) {
        return ""
    }
    // Expects an ISO-8601 instant with an offset; other text makes toInstant throw.
    val localDateTime: kotlinx.datetime.LocalDateTime =
        this.toInstant().toLocalDateTime(TimeZone.currentSystemDefault())

    return "${localDateTime.dayOfMonth}.${localDateTime.monthNumber}.${localDateTime.year}"
}

fun String?.dayddMMMM(): String {
    if (this.isNullOrEmpty()) {
        return ""
    }
    val localDateTime: kotlinx.datetime.LocalDateTime =
        this.toInstant().toLocalDateTime(TimeZone.currentSystemDefault())

    // Month is the enum name, so this gives "7.MARCH", not a number.
    return "${localDateTime.dayOfMonth}.${localDateTime.month}"
}

/**
 * Extension function which will convert epoch timestamp to date
 *
 * @return Date
 */
fun Long.toDate(): String {
    val instant = kotlinx.datetime.Instant.fromEpochMilliseconds(this)
    val localDate = instant.toLocalDateTime(TimeZone.currentSystemDefault())
    return "${localDate.dayOfMonth}.${localDate.monthNumber}.${localDate.year}"
}

/**
 * Extension function which will convert a UTC date string to desired format and time zone.
 *
 * @return Date and Time
 */
fun String?.timeHHmmV(): String {
    if (this.isNullOrEmpty()) {
        return ""
    }
    val localDateTime: kotlinx.datetime.LocalDateTime =
        this.toInstant().toLocalDateTime(TimeZone.currentSystemDefault())

    // Minutes are padded to two digits, so 9:05 shows as "9:05".
    val localTime = "${localDateTime.hour.if0to00()}:${localDateTime.minute.toString().padStart(2, '0')}"

    // Appends the zone id, so output reads like "14:30 Europe/Berlin".
    return "$localTime ${TimeZone.currentSystemDefault()}"
}

/**
 * Extension function which will convert a UTC date string to desired format and time zone.
 *
 * @return Date and Time
 */
fun String?.timeHHmm(): String {
    if (this.isNullOrEmpty()) {
        return ""
    }
    val localDateTime: kotlinx.datetime.LocalDateTime =
        this.toInstant().toLocalDateTime(TimeZone.currentSystemDefault())

    return "${localDateTime.hour}:${localDateTime.minute.toString().padStart(2, '0')}"
}

fun String?.troubleKey(): String? {
    // Reverse lookup by value; with duplicate values, whichever entry the map iterates first wins.
    return LocalDataStore.allTroublesMap.entries.find {
        it.value == this
    }?.key
}

fun String?.troubleValue(): String? {
    return LocalDataStore.allTroublesMap[this ?: return null]
}

fun Double.stripTrailingZeros(): String {
    // Zero is returned directly as "0" rather than going through BigDecimal.
    if (this == 0.0) {
        return "0"
    }
    // BigDecimal(Double) keeps the exact binary value, so rounding to two places is needed; 2.50
    // becomes "2.5", 3.0 becomes "3".
    return BigDecimal(this).setScale(2, RoundingMode.HALF_EVEN).stripTrailingZeros().toPlainString()
}

fun Int.if0to00(): String {
    return if (this == 0) "00" else this.toString()
}

/** Check permission status */
fun Context.hasPermission(permission: String): Boolean {
    return ContextCompat.checkSelfPermission(
        this,
        permission
    ) == PackageManager.PERMISSION_GRANTED
}
