/*
 * Lists the text composables one under another in a Column for the IDE preview, each fed
 * placeholder strings so they can be compared side by side.
 */
package center.easylife.ui.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
fun TextsPreview() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TextTitleH2("Sample")
        TextTitleSmall("Sample")
        TextTinyBold("Sample")
        TextTiny("Sample")
        TextShortName("Sample Sample")
        // TextCostSession takes a Double and an Int, here fixed sample values.
        TextCostSession(2000.0, 1)
        AnnotatedText("Sample", "annotation")
        AnnotatedClickableText("Sample", "annotation", "https://test.com")
    }
}
