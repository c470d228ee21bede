package center.easylife.utils.datetime

import center.easylife.utils.datetime.selection.SelectionState
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.DayOfWeek
import kotlinx.datetime.LocalDate
import kotlinx.datetime.minus
import kotlinx.datetime.plus

class Day(val date: LocalDate, val isFromCurrentMonth: Boolean)

class Week(val days: List<Day>)

class DayState<T : SelectionState>(val day: Day, val selectionState: T)

/**
 * The weeks (Monday to Sunday) of this date's month. With [showAdjacentMonths] the first and last
 * weeks are filled out with days of the months around it, else they hold only this month's days.
 */
fun LocalDate.getWeeks(showAdjacentMonths: Boolean): List<Week> {
    val first = LocalDate(year, month, 1)
    val last = first.plus(1, DateTimeUnit.MONTH).minus(1, DateTimeUnit.DAY)
    /**
     * DayOfWeek ordinals start with Monday as 0. A month whose 1st is a Wednesday (ordinal 2)
     * therefore starts two days earlier.
     */
    var start = first.minus(first.dayOfWeek.ordinal - DayOfWeek.MONDAY.ordinal, DateTimeUnit.DAY)
    val weeks = mutableListOf<Week>()
    /**
     * The loop stops after the week holding the month's last day. A 28-day month that starts on a
     * Monday gives exactly four weeks.
     */
    while (start <= last) {
        val days = (0 until 7).map { start.plus(it, DateTimeUnit.DAY) }
            .map { Day(it, it.month == month) }
            .filter { showAdjacentMonths || it.isFromCurrentMonth }
        weeks.add(Week(days))
        start = start.plus(7, DateTimeUnit.DAY)
    }
    return weeks
}
