/*
 * Composable pieces of a doctor profile card, each drawing one section from a Doctor or from a
 * ready string. They sit in a singleton object, so callers use them as CardDoctor.Rating(doctor)
 * and so on. Sections without their own Row emit bare Text and spacer nodes, so the caller's
 * enclosing layout decides how they stack.
 */
package center.easylife.ui.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight

import center.easylife.R
import center.easylife.data.model.Doctor
import center.easylife.ui.theme.AppTheme
import center.easylife.ui.theme.textSecondary

import kotlinx.coroutines.flow.MutableStateFlow

object CardDoctor {
    /**
     * Because CardDoctor is an object, this one flow is shared by every caller in the process; it
     * starts as null.
     */
    var name = MutableStateFlow<String?>(null)

    @Composable
    fun Education(doctor: Doctor ){
        // With empty prefix and postfix, the default ", " separator is used, so ["MD", "PhD"]
        // becomes "MD, PhD" and an empty list gives "".
        val educationValues = doctor.education.joinToString(prefix = "", postfix = "")
        Text(educationValues, style = MaterialTheme.typography.caption )
    }

    @Composable
    fun OnPortal(doctor: Doctor ){
        // These two Text calls have no container of their own, so they follow the caller's layout;
        // age fills the years_value format argument.
        Text( stringResource(R.string.years_value, doctor.age) )
        Text( stringResource(R.string.on_portal_already, doctor.onPortalMonths.toString()),
            style = MaterialTheme.typography.caption )
    }

    @Composable
    fun WhyAmIYourPsychotherapist(text: String) {
        TextTinyBold( R.string.why_am_i_your_psychotherapist )
        SpacerVertTiny()
        TextTiny(text)
    }

    @Composable
    fun DurationOfPractice(text: String) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            TextTinyBold( R.string.duration_of_practice )
            // The same years_value resource used for age formats this text, so "7" renders as that
            // resource's wording around 7.
            TextTiny(stringResource(R.string.years_value,text))
        }
    }

    @Composable
    fun WorkWith(text: String) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            TextTinyBold( R.string.work_with )
            TextTiny(text)
        }
    }

    @Composable
    fun Biography(text: String) {
        TextTinyBold( R.string.biography )
        SpacerVertTiny()
        // The literal 3 is passed by position, so it must match ExpandableText's parameter order.
        ExpandableText(
            Modifier,
            text,
            3,
            MaterialTheme.typography.caption
        )
    }

    @Composable
    fun Rating(doctor: Doctor) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text = stringResource(R.string.rating), modifier = Modifier.padding(end =
            AppTheme.dimens.spacing_tiny),
                color = MaterialTheme.colors.primaryVariant, fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.caption)
            // A null rating is drawn as 0.0 stars.
            RatingStars(
                doctor.rating ?: 0.0
            )
            // For a rating of 4.5, the row reads as the label, the stars, then "4.5" and "/5".
            Text(
                text = doctor.rating.toString(),
                modifier = Modifier.padding(start = AppTheme.dimens.spacing_tiny),
                color = AppTheme.colors.primaryVariant
            )
            Text(
                text = "/5",
                color = AppTheme.colors.textSecondary, style = MaterialTheme.typography.caption
            )
        }
    }
}
