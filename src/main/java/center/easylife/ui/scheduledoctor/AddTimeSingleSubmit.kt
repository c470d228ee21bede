/*
 * Joins the first picked date with the hour and minute states into one LocalDateTime at zero
 * seconds and passes it to addFreeTime.
 */
package center.easylife.ui.scheduledoctor

import androidx.compose.runtime.State
import kotlinx.datetime.LocalDate
import kotlinx.datetime.atTime

internal class AddTimeSingleSubmit(
    private val pickedDates: List<LocalDate>,
    private val viewModel: ScheduleDoctorViewModel,
    private val addTimeHourState: State<Int>,
    private val addTimeMinuteState: State<Int>,
) : () -> Unit {
    override fun invoke() {
        // Needs at least one picked date, since first() throws on an empty list. Later dates are
        // ignored, and an hour or minute outside atTime's ranges also throws.
        pickedDates
            .first()
            .atTime(
                hour = addTimeHourState.value,
                minute = addTimeMinuteState.value,
                second = 0,
                nanosecond = 0
            )
            .also { viewModel.addFreeTime(it) }
    }
}
