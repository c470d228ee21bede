/*
 * Builds a fixed composable lambda that lays out the session-type radio group in a top-start
 * column, using sample session types with SESSION preselected, followed by a tiny vertical spacer.
 */
package center.easylife.ui.picksession

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import center.easylife.data.model.Sample
import center.easylife.ui.composables.SpacerVertTiny

internal object ComposableSingletons {
    internal object PickSessionScreen {
        internal val sampleRadioGroup: @Composable () -> Unit = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The change handler is a no-op, so a tap here updates no state of this lambda.
                AppRadioGroup(
                    sessionTypes = Sample.sessionTypesSample,
                    onValueChange = {},
                    selectedSessionType = PickSessionRadio.Type.SESSION
                )
                SpacerVertTiny()
            }
        }
    }
}
