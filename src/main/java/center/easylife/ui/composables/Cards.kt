/*
 * Jetpack Compose cards that show a Doctor in several levels of detail, a titled block of text,
 * and one day's list of session times to pick from. Each card only lays out the values it is
 * given. User actions leave through the onClick, navigate and onValueChange lambdas, and the cards
 * keep no state of their own beyond one remembered action object. The avatar, name and rating
 * pieces are shared between the doctor cards, and spacing and colours come from AppTheme.
 */
package center.easylife.ui.composables

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import center.easylife.BaseScreen
import center.easylife.R
import center.easylife.data.model.Doctor
import center.easylife.data.model.Sample
import center.easylife.data.model.Session
import center.easylife.data.model.SessionInterval
import center.easylife.ui.theme.AppTheme
import center.easylife.ui.theme.ratingStar
import center.easylife.utils.sessionDate
import coil.compose.rememberAsyncImagePainter
import com.google.accompanist.flowlayout.FlowRow
import java.io.File
import kotlinx.datetime.LocalDate

@Composable
fun TextCard(
    @StringRes titleId: Int,
    text: String,
) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(10),
        color = AppTheme.colors.surface
    ) {

        Column(
            modifier = Modifier.padding(AppTheme.dimens.spacing_large)
        ) {
            TextTinyBold(id = titleId)

            SpacerVertMedium()

            // IntrinsicSize.Min makes the row only as tall as the text, so the divider's
            // fillMaxHeight draws a bar that matches the text; without it the bar would stretch to
            // the full height allowed by the parent.
            Row(modifier = Modifier.height(IntrinsicSize.Min)) {
                Divider(
                    modifier = Modifier
                        .padding(vertical = AppTheme.dimens.spacing_tiny)
                        .fillMaxHeight()
                        .width(1.dp), color = MaterialTheme.colors.primary
                )
                Text(
                    modifier = Modifier.padding(start = AppTheme.dimens.spacing_medium),
                    text = text,
                    style = MaterialTheme.typography.caption
                )
            }

            SpacerVertMedium()

        }

    }

}

@Composable
fun CardDoctorSelect(
    doctor: Doctor,
    onClick: () -> Unit,
) {
    // IntrinsicSize.Max sizes the card to its widest child, so the card wraps its content. Because
    // clickable is on the card itself, a tap anywhere on it fires onClick.
    Card(
        modifier = Modifier
            .width(IntrinsicSize.Max)
            .clickable(onClick = onClick),
        elevation = 3.dp
    ) {

        Column(horizontalAlignment = Alignment.CenterHorizontally) {

            Row {
                Avatar(doctor.avatar)

                SpacerHorMedium()

                Column(modifier = Modifier.padding(end = AppTheme.dimens.spacing_xxlarge)) {
                    SpacerVertLarge()

                    TextShortName(doctor.shortName())

                    SpacerVertSmall()

                    CardDoctor.OnPortal(doctor)

                }
            }

            Divider()

            SpacerVertSmall()

            AnnotatedText(
                stringResource(R.string.coincidence), doctor.similarity()
            )

            SpacerVertSmall()
        }

    }

}

@Composable
fun CardDoctorSelectFull(
    doctor: Doctor,
) {
    // FlowRow moves the avatar and the two columns onto new lines when the width runs out.
    // mainAxisSpacing is the gap between items on a line, and crossAxisSpacing is the gap between
    // lines.
    FlowRow(
        mainAxisSpacing = AppTheme.dimens.spacing_medium,
        crossAxisSpacing = AppTheme.dimens.spacing_large
    ) {
        Avatar(doctor.avatar)

        Column(modifier = Modifier.padding(top = AppTheme.dimens.spacing_medium)) {
            TextShortName(doctor.shortName())

            CardDoctor.Education(doctor)

            SpacerVertMedium()

            CardDoctor.Rating(doctor)
        }

        Column {
            CardDoctor.DurationOfPractice(
                doctor.totalExperience.toString()
            )

            SpacerVertTiny()

            Row {
                TextTinyBold(R.string.school)

                // joinToString keeps its default ", " separator, so a list of two schools becomes
                // "A, B" with nothing before or after.
                TextTiny(doctor.education.joinToString(prefix = "", postfix = ""))
            }

            SpacerVertTiny()

            CardDoctor.WorkWith(doctor.troublesString)
        }
    }

}

@Composable
fun CardDoctorDetail(
    doctor: Doctor,
    navigate: (BaseScreen) -> Unit,
) {
    // Unlike CardDoctorSelect, this card is not clickable. The only action is the appointment
    // button, which reports through navigate.
    Card(
        modifier = Modifier.fillMaxWidth(),
        elevation = 3.dp
    ) {
        Column(
            modifier = Modifier.padding(AppTheme.dimens.spacing_medium),
            horizontalAlignment = Alignment.Start
        ) {
            Row {
                Avatar(doctor.avatar)

                SpacerHorMedium()

                Column(modifier = Modifier.padding(end = AppTheme.dimens.spacing_xxlarge)) {

                    SpacerVertLarge()

                    TextShortName(doctor.shortName())

                    Text(
                        text = doctor.education.joinToString(prefix = "", postfix = ""),
                        style = MaterialTheme.typography.caption
                    )

                    SpacerVertSmall()

                    CardDoctor.Rating(doctor)

                    CardDoctor.DurationOfPractice(doctor.totalExperience.toString())

                    CardDoctor.Biography(doctor.biography)

                }
            }

            SpacerVertMedium()

            // Arrangement.End pushes the cost and the button to the right edge of the full-width
            // row.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End
            ) {
                TextCostSession(doctor.sessionCost)

                SpacerHorMedium()

                AppButton(
                    text = stringResource(R.string.make_appointment).uppercase(),
                    onClick = remember(navigate) { CardDoctorDetailPickSessionAction(navigate) }
                )
            }

            SpacerVertSmall()

        }

    }

}

/**
 * Draws a header with the weekday and date, then one tappable row per interval, each with a
 * divider under it, the last one included. Booked intervals are drawn in bold with the
 * primaryVariant colour. Every other interval uses onBackground at medium weight.
 */
@Composable
fun CardSessionTime(
    localDate: LocalDate,
    intervalList: Set<SessionInterval>,
    sessionsBookedMap: Map<String, Session>,
    demoOn: Boolean,
    onValueChange: (SessionInterval) -> Unit
) {
    val context = LocalContext.current

    // The array is indexed by the weekday's ordinal, which runs from 0 for Monday to 6 for Sunday.
    // The resource must therefore list seven days starting with Monday, or the lookup goes out of
    // bounds.
    val daysOfWeekStrings = stringArrayResource(id = R.array.week_days_array)

    Card(elevation = 3.dp) {

        Column(
            modifier = Modifier.width(AppTheme.dimens.card_session_time),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(AppTheme.colors.primaryVariant),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {

                Text(
                    modifier = Modifier.padding(AppTheme.dimens.spacing_medium),
                    text = daysOfWeekStrings[localDate.dayOfWeek.ordinal],
                    color = AppTheme.colors.onPrimary,
                    fontWeight = FontWeight.Bold
                )

                Text(
                    modifier = Modifier.padding(AppTheme.dimens.spacing_medium),
                    text = localDate.sessionDate(),
                    color = AppTheme.colors.onPrimary.copy(alpha = 0.5F)
                )
            }

            // Rows follow the iteration order of the Set that is passed in. Nothing here sorts the
            // intervals by time.
            intervalList.forEach { interval ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(
                            // Flips the interval's booked flag (one slot at a time) before handing it on
                            onClick = CardSessionTimeToggle(sessionsBookedMap, demoOn, context, interval, onValueChange)
                        )
                ) {
                    Text(
                        text = interval.timeStart,
                        modifier = Modifier.padding(AppTheme.dimens.spacing_medium),
                        color = if (interval.isBooked) AppTheme.colors.primaryVariant else AppTheme.colors.onBackground,
                        fontWeight = if (interval.isBooked) FontWeight.Bold else FontWeight.Medium,
                        style = MaterialTheme.typography.subtitle1
                    )
                }

                Divider()

            }

        }

    }

}

@Composable
fun Avatar(fileName: String?) {

    Image(
        painter = rememberAsyncImagePainter(
            if (fileName.isNullOrEmpty())
                R.drawable.ic_person_24
            else
                center.easylife.utils.GlobalValues.serverUrl("https://media.example/images/${fileName}")
        ),
        contentDescription = null,
        modifier = Modifier
            .padding(AppTheme.dimens.spacing_medium)
            .size(AppTheme.dimens.avatar_size)
            .clip(CircleShape),
        contentScale = ContentScale.Crop
    )

}

@Composable
fun Avatar(file: File) {
    Image(
        painter = rememberAsyncImagePainter(file),
        contentDescription = null,
        modifier = Modifier
            .padding(AppTheme.dimens.spacing_medium)
            .size(AppTheme.dimens.avatar_size)
            .clip(CircleShape),
        contentScale = ContentScale.Crop
    )
}

@Composable
fun RatingStars(rating: Double) {

    Row {

        repeat(5) {
            Icon(
                imageVector = Icons.Filled.Star,
                contentDescription = null,
                modifier = Modifier.size(12.dp),
                tint = if (rating >= it + 1) AppTheme.colors.primary else AppTheme.colors.ratingStar
            )
        }

    }

}

@Preview(
    showSystemUi = true,
    showBackground = true
)
@Composable
private fun CardsThemePreview() {

    AppTheme(
    ) {

        CardDoctorDetail(
            doctor = Sample.doctorSample,
            navigate = {},
        )

    }

}
