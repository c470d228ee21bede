/*
 * Turns lists of ISO instant strings into per-day groupings in the device's current time zone, and
 * checks that the instants are spaced far enough apart. Each method sorts its input as text before
 * walking it, so entries reach each day's set in that order. A string that fails to parse puts its
 * exception message into EventShow.showSnackBar. No state is kept between calls: each call reads
 * the clock and the system time zone afresh.
 */
package center.easylife.utils

import center.easylife.data.model.SessionInterval
import center.easylife.data.model.SessionsIntervalCheck
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime
import timber.log.Timber

object SessionUtil {

    /**
     * Keeps intervals from today onward, pairing each kept string with an "H:MM" label in local
     * time (09:05 gives "9:05"); when minHourToBook is above zero it also drops any that start
     * before now plus that many hours.
     */
    fun intervalsToMap(
        intervals: Set<String>,
        minHourToBook: Int = 0,
    ): Map<LocalDate, Set<SessionInterval>> {
        val today: LocalDate = today()
        val minInstantToBook = Clock.System.now().plus(minHourToBook, DateTimeUnit.HOUR)
        val mapInterval = mutableMapOf<LocalDate, Set<SessionInterval>>()
        Timber.d("iso1 $intervals")
        val sortedIntervals = intervals.sorted()
        Timber.d("sortedIntervals $sortedIntervals")
        sortedIntervals.forEach { interval ->
            try {
                // skip intervals that start before the earliest bookable time
                if (minHourToBook > 0) {
                    val instant = interval.toInstant()
                    if (instant < minInstantToBook) {
                        return@forEach
                    }
                }
                val d = interval.toInstant().toLocalDateTime(TimeZone.currentSystemDefault())
                // Only earlier days are dropped here, so earlier times today stay unless
                // minHourToBook filtered them above.
                if (d.date < today) return@forEach
                val intervalKey = "${d.hour}:".plus(d.minute.toString().padStart(2, '0'))
                // The first interval of a day starts a new set, and later ones are added with
                // plus, which stores a new set for that day.
                if (mapInterval[d.date].isNullOrEmpty()) {
                    mapInterval[d.date] = mutableSetOf(SessionInterval(interval, intervalKey))
                } else {
                    mapInterval.set(
                        key = d.date,
                        value = mapInterval[d.date]!!
                            .plus(SessionInterval(interval, intervalKey)),
                    )
                }
            } catch (e: Exception) {
                // A bad string does not stop the loop; its message is shown and only that string
                // is skipped.
                e.message?.let { EventShow.showSnackBar.value = it }
            }
        }
        Timber.d("mapInterval $mapInterval")
        return mapInterval.toMap()
    }

    fun toDateTz(iso: String): LocalDate {
        return iso.toInstant().toLocalDateTime(TimeZone.currentSystemDefault()).date
    }

    /**
     * Groups local hours by day, so two times in the same hour collapse into one entry; 10:00 and
     * 10:30 both give 10.
     */
    fun toDateTimeMap(
        isoDates: List<String>,
    ): Map<LocalDate, Set<Int>> {
        val today: LocalDate = today()
        val mapInterval = mutableMapOf<LocalDate, Set<Int>>()
        Timber.d("iso1 $isoDates")
        val sortedDates = isoDates.sorted()
        Timber.d("sortedDates $sortedDates")
        sortedDates.forEach { interval ->

            try {
                val d: LocalDateTime =
                    interval.toInstant().toLocalDateTime(TimeZone.currentSystemDefault())
                if (d.date < today) return@forEach

                if (mapInterval[d.date].isNullOrEmpty()) {
                    mapInterval[d.date] = mutableSetOf(d.hour)
                } else {
                    mapInterval.set(
                        key = d.date,
                        value = mapInterval[d.date]!!
                            .plus(d.hour),
                    )
                }
            } catch (e: Exception) {
                e.message?.let { EventShow.showSnackBar.value = it }
            }
        }

        Timber.d("mapInterval $mapInterval")
        return mapInterval.toMap()
    }

    /**
     * Compares each instant with the one before it after sorting, and returns at the first pair
     * less than 59 whole minutes apart, with both local times. 10:00 and 10:58 differ by 58 and
     * fail, 10:00 and 10:59 pass, and duplicate strings differ by 0 and fail.
     */
    fun checkIntervalsCorrect(
        isoDates: List<String>,
    ): SessionsIntervalCheck {
        var previousInterval: Instant? = null
        val sortedDates = isoDates.sorted()
        Timber.d("sortedDates $sortedDates")
        sortedDates.forEach { interval ->
            try {
                val currentInterval: Instant = interval.toInstant()
                if (previousInterval != null &&
                    currentInterval.minus(previousInterval!!).inWholeMinutes < 59
                ) {
                    return SessionsIntervalCheck(
                        false,
                        previousInterval?.toLocalDateTime(TimeZone.currentSystemDefault())
                            .toString(),
                        currentInterval.toLocalDateTime(TimeZone.currentSystemDefault()).toString(),
                    )
                }
                previousInterval = currentInterval
            } catch (e: Exception) {
                e.message?.let { EventShow.showSnackBar.value = it }
                // Any unparsable string fails the whole check, with no times attached.
                return SessionsIntervalCheck(
                    false,
                )
            }
        }
        return SessionsIntervalCheck(true)
    }
}
