/*
 * Produces the app's date forms with kotlinx-datetime: an ISO instant string for a calendar day
 * and today's date, both in the system time zone. It also holds an example routine that only
 * prints values.
 */
package center.easylife.utils

import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimePeriod
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime

fun dateTimeExamples() {

    // Dates
    val date1 = LocalDate(1980, 7, 31)

    // Timestamps
    val timestamp1 = Instant.parse("2021-01-02T03:02:01Z")
    // This is the same instant as timestamp1, because 06:02:01 at +03:00 is 03:02:01 UTC.
    val timestamp2 = Instant.parse("2021-01-02T06:02:01+03:00")

    // Date-time periods
    val period1 = DateTimePeriod(months = 14, minutes = 90) // 14 months and 90 minutes
    val period2 = DateTimePeriod(years = 1, months = 2, hours = 1, minutes = 30)

    // Prints true, because DateTimePeriod folds 14 months into 1 year 2 months and 90 minutes into
    // 1 hour 30 minutes.
    println(period1 == period2)
    println(period1)
    println(period2)

    println(period1.years)
    println(period1.months)
    println(period1.days)
    println(period1.hours)
    println(period1.minutes)
    println(period1.seconds)
    println(period1.nanoseconds)

    // LocalDateTime conversion
    val now = Clock.System.now()
    val datetimeInUtc: LocalDateTime = now.toLocalDateTime(TimeZone.UTC)
    val datetimeInSystemZone: LocalDateTime = now.toLocalDateTime(TimeZone.currentSystemDefault())

    fun test() {
        var parsed: LocalDateTime
        parsed = "2021-01-02T03:02:01Z".toLocalDateTime()
        parsed = "2021-01-02T06:02:01+03:00".toLocalDateTime()
    }
}

/**
 * Takes noon in the system zone and renders that moment in UTC. At UTC+3, getDateIso(2021, 1, 2)
 * gives "2021-01-02T09:00:00Z". It throws on an impossible date such as February 30.
 */
fun getDateIso(year: Int, month: Int, day: Int): String = LocalDateTime(
    year, month, day, 12, 0
).toInstant(
    TimeZone.currentSystemDefault()
).toString()

/**
 * The current calendar date in the system default time zone.
 */
fun today(): LocalDate = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).date
