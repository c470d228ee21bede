/*
 * Previews both outlined text field composables in a Column for the IDE, each given an empty
 * title, sample text and a no-op trailing lambda.
 */
package center.easylife.ui.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
fun TextFieldsPreview() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        AppOutlinedText(title = "", text = "Sample"){}
        AppOutlinedTextBig(title = "", text = "Sample"){}
    }
}
