/*
 * Builds one set of whole values from the from–to range and gives every picked date that same set
 * in one addFreeTimes call.
 */
package center.easylife.ui.scheduledoctor

import androidx.compose.runtime.State
import kotlinx.datetime.LocalDate

internal class AddTimeRangeSubmit(
    private val pickedDates: List<LocalDate>,
    private val viewModel: ScheduleDoctorViewModel,
    private val addTimeFromState: State<Int>,
    private val addTimeToState: State<Int>,
) : () -> Unit {
    /**
     * With from 9 and to 11, each date maps to {9, 10, 11}. A from above to gives an empty set,
     * and a repeated date becomes one map key.
     */
    override fun invoke() {
        (addTimeFromState.value..addTimeToState.value)
            .toSet()
            .let { timesOfTheDate ->
                pickedDates
                    .map { it to timesOfTheDate }
                    .toMap()
            }
            .also {
                viewModel.addFreeTimes(it)
            }
    }
}
