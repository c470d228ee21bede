/*
 * Shows ImageChip in its selected state and PickSessionChip in one Column for the IDE preview,
 * with empty click lambdas.
 */
package center.easylife.ui.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.tooling.preview.Preview
import center.easylife.data.model.SessionInterval

@Preview
@Composable
fun ChipsPreview() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ImageChip(text = "Sample", selected = true) {  }
        // SessionInterval is built from an ISO-8601 UTC timestamp string with milliseconds.
        PickSessionChip(SessionInterval("2021-09-25T09:00:00.549Z")){}
    }
}
