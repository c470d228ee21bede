/*
 * Composable list row that shows one free interval's start time as a selected chip. Tapping the
 * chip removes that interval from its date through RemoveTimeClick.
 */
package center.easylife.ui.scheduledoctor

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import center.easylife.data.model.SessionInterval
import center.easylife.ui.composables.ImageChip
import kotlinx.datetime.LocalDate

internal class RemoveTimeItem(
    private val interval: SessionInterval,
    private val date: LocalDate,
    private val freeTimesState: State<Map<LocalDate, Set<SessionInterval>>>,
    private val viewModel: ScheduleDoctorViewModel
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // A fresh handler is built on each composition. It keeps the State itself, not its value,
        // so a click reads the map as it is at click time.
        ImageChip(
            text = interval.timeStart,
            selected = true,
            onClick = RemoveTimeClick(interval, date, freeTimesState, viewModel)
        )
    }
}
