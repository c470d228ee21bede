package center.easylife.utils.datetime

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.plus

/**
 * The month the calendar shows: any date in it (only its month and year count).
 */
@Stable
class MonthState(initialMonth: LocalDate) {
    var currentMonth by mutableStateOf(initialMonth)

    override fun toString() = "MonthState($currentMonth)"

    companion object {
        /**
         * The month is saved as the date's ISO text, which LocalDate.parse reads back. Only month
         * and year matter, so any day in it survives.
         */
        fun Saver(): Saver<MonthState, String> = Saver(
            save = { it.currentMonth.toString() },
            restore = { MonthState(LocalDate.parse(it)) }
        )
    }
}

/**
 * Three pages around the shown month: page 0 is the month before, 1 the shown month, 2 the month
 * after. When a swipe settles on a side page that month becomes the shown one and the pager goes
 * back to the middle page.
 */
@Stable
class MonthPagerState(
    coroutineScope: CoroutineScope,
    private val monthState: MonthState,
    private val pagerState: PagerState
) {
    init {
        coroutineScope.launch {
            // Both values are watched so that a page reached by a swipe is acted on only once
            // scrolling has stopped. This avoids jumping during a drag.
            snapshotFlow { pagerState.isScrollInProgress to pagerState.currentPage }
                .collect { (scrolling, page) ->
                    if (!scrolling && page != CENTER) {
                        // The month is set before recentring, so the middle page already shows the
                        // new month when the pager returns to it.
                        monthState.currentMonth = getMonthForIndex(page)
                        // After this the collector sees CENTER and does nothing, so there is no
                        // loop.
                        pagerState.scrollToPage(CENTER)
                    }
                }
        }
    }

    /**
     * The page index is an offset from the middle page: 0 is one month back, 1 is the shown month
     * and 2 is one month forward.
     */
    fun getMonthForIndex(index: Int): LocalDate =
        monthState.currentMonth.plus(index - CENTER, DateTimeUnit.MONTH)

    private companion object {
        const val CENTER = 1
    }
}
