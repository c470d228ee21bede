/*
 * Writes the hour field's text to addTimeHour as an Int; empty, non-digit or overflowing text
 * becomes 0.
 */
package center.easylife.ui.scheduledoctor

import android.text.TextUtils

internal class AddTimeHourInput(
    private val viewModel: ScheduleDoctorViewModel
) : (String) -> Unit {
    override fun invoke(text: String) {
        viewModel.addTimeHour.value =
            if (text.isNotEmpty() && TextUtils.isDigitsOnly(text)) {
                text.toIntOrNull() ?: 0
            } else 0
    }
}
