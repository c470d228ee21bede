/*
 * Click handler that drops one interval from a date's set of free times. It then writes a changed
 * copy of the whole map back to the view model.
 */
package center.easylife.ui.scheduledoctor

import androidx.compose.runtime.State
import center.easylife.data.model.SessionInterval
import kotlinx.datetime.LocalDate
import timber.log.Timber

internal class RemoveTimeClick(
    private val interval: SessionInterval,
    private val date: LocalDate,
    private val freeTimesState: State<Map<LocalDate, Set<SessionInterval>>>,
    private val viewModel: ScheduleDoctorViewModel
) : () -> Unit {
    /**
     * Reads the date's set from the passed State but writes into viewModel.freeTimesMap, assigning
     * a new map rather than changing the current one. A date with no entry leaves everything
     * untouched.
     */
    override fun invoke() {
        Timber.d(interval.dateTime)
        // remove the time frame
        freeTimesState.value[date]
            ?.toMutableSet()
            ?.also { it.remove(interval) }
            ?.toSet()
            ?.also { times ->
                viewModel.freeTimesMap.value = viewModel.freeTimesMap.value
                    .toMutableMap()
                    .also { it[date] = times }
            }
    }
}
