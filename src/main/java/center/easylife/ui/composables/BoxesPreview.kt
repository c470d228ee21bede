/*
 * Renders WelcomeBox with placeholder text inside a Column, so the IDE preview shows it without
 * running the app or loading real data.
 */
package center.easylife.ui.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
fun BoxesPreview() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        WelcomeBox("Sample")
    }
}
