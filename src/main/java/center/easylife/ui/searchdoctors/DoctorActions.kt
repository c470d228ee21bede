/*
 * Shows a doctor's session cost, then a row with a details button and an outlined appointment
 * button. Neither button navigates itself: each passes a fixed BaseScreen to the caller's navigate
 * callback.
 */
package center.easylife.ui.searchdoctors

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource

import center.easylife.BaseScreen
import center.easylife.R
import center.easylife.data.model.Doctor
import center.easylife.ui.composables.AppButton
import center.easylife.ui.composables.AppOutlinedButton
import center.easylife.ui.composables.SpacerHorMedium
import center.easylife.ui.composables.TextCostSession

@Composable
fun DoctorActions(doctor: Doctor, navigate: (BaseScreen) -> Unit) {
    // The cost text is emitted into the caller's layout scope, outside the Row, so the caller
    // decides where it sits relative to the buttons.
    TextCostSession(cost = doctor.sessionCost)
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        AppButton(text = stringResource(id = R.string.details),
            onClick = { navigate(BaseScreen.Doctor) })
        SpacerHorMedium()
        AppOutlinedButton(text = stringResource(id = R.string.make_appointment),
            onClick = { navigate(BaseScreen.PickSession) })
    }
}
