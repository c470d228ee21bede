/*
 * Toggles the booked flag of a session interval, or shows a snackbar message when the interval
 * clashes with existing bookings.
 */
package center.easylife.ui.composables

import android.content.Context

import center.easylife.R
import center.easylife.data.model.Session
import center.easylife.data.model.SessionInterval
import center.easylife.utils.EventShow

import timber.log.Timber

internal class CardSessionTimeToggle(
    private val sessionsBookedMap: Map<String, Session>,
    private val demoOn: Boolean,
    private val context: Context,
    private val interval: SessionInterval,
    private val onValueChange: (SessionInterval) -> Unit
) : () -> Unit {
    override fun invoke() {
        // Once something is booked, only intervals with the same date and time can be toggled
        if (sessionsBookedMap.filter {
                it.value.dateTime == interval.dateTime
            }.isEmpty() && sessionsBookedMap.isNotEmpty()) {
            var errText = R.string.session_amount_err
            if (demoOn) errText = R.string.demo_session_amount_err
            EventShow.showSnackBar.value = context.getString(errText)
        } else {
            // Flips the flag on the passed interval itself, then gives the caller a copy that
            // carries the new value.
            interval.isBooked = !interval.isBooked
            Timber.d("interval ${interval} isBooked ${interval.isBooked}")
            onValueChange(interval.copy(isBooked = interval.isBooked))
        }
    }
}
