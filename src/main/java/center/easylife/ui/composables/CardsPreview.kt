/*
 * Previews the three doctor card composables in a Column, all fed the same Sample.doctorSample so
 * they can be compared on identical data.
 */
package center.easylife.ui.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.tooling.preview.Preview
import center.easylife.data.model.Sample

@Preview
@Composable
fun CardsPreview() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Empty lambdas keep the card callbacks as no-ops in the preview.
        CardDoctorSelect(Sample.doctorSample) {}
        SpacerVertTiny()
        CardDoctorSelectFull(Sample.doctorSample)
        SpacerVertTiny()
        SpacerVertTiny()
        CardDoctorDetail(Sample.doctorSample) { }
        SpacerVertTiny()
    }
}
