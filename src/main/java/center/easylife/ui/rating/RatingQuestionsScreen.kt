/*
 * Shows a rating form with two slider questions and two on/off questions, each bound to a value
 * held in the view model. Every control reads its current value from the view model's collected
 * state and writes changes straight back to it, so the screen itself keeps no answer state. The
 * save button sends the answers through the view model only when both sliders are above zero.
 * Otherwise it posts an error message through the shared snackbar holder.
 */
package center.easylife.ui.rating

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController

import center.easylife.R
import center.easylife.ui.composables.AppButton
import center.easylife.ui.composables.SpacerHorSmall
import center.easylife.ui.composables.SpacerVertLarge
import center.easylife.ui.composables.SpacerVertMedium
import center.easylife.ui.composables.TextTitleH2
import center.easylife.ui.theme.AppTheme
import center.easylife.utils.EventShow

import timber.log.Timber

import kotlin.math.roundToInt

@Composable
fun RatingQuestionsScreen(
    navController: NavController,
    viewModel: RatingQuestionsViewModel,
    doctorId: String?,
    sessionId: String?
) {
    val scrollState = rememberScrollState()
    val context = LocalContext.current
    // Kept for the click handler, which runs outside composition where stringResource cannot be
    // called, so the message is read from resources directly.
    val appContext = context.applicationContext

    // Each collected state triggers recomposition when its value changes. The two scale answers
    // are Floats and the two switch answers are Booleans.
    val eval1State = viewModel.eval1.collectAsState()
    val eval2State = viewModel.eval2.collectAsState()
    val eval3State = viewModel.eval3.collectAsState()
    val eval4State = viewModel.eval4.collectAsState()
    // Runs on every recomposition of the screen, so this logs the first rating each time any
    // answer changes.
    Timber.d(eval1State.value.toString())


    Column(
        modifier = Modifier
            .padding(
                start = AppTheme.dimens.spacing_xlarge,
                top = AppTheme.dimens.spacing_medium,
                end = AppTheme.dimens.spacing_medium,
                bottom = AppTheme.dimens.spacing_medium,
            )
            .fillMaxSize()
            .verticalScroll(scrollState)
    ) {
        TextTitleH2(stringResource(R.string.title_rating_questions))
        SpacerVertLarge()
        QuestionScale(
            R.string.rating_question1,
            rating = eval1State.value,
            onValueChange = { viewModel.eval1.value = it }
        )
        Question(
            R.string.rating_question2,
            checked = eval2State.value,
            onCheckedChange = { viewModel.eval2.value = it })
        QuestionScale(
            R.string.rating_question3,
            rating = eval3State.value,
            onValueChange = { viewModel.eval3.value = it })
        Question(
            R.string.rating_question4,
            checked = eval4State.value,
            onCheckedChange = { viewModel.eval4.value = it })

        // enabled is passed as true and the label is a hardcoded literal, not a string
        // resource.
        AppButton("Сохранить", enabled = true, onClick = {
            Timber.d("dId: $doctorId, sId: $sessionId")
            // Both scale questions must be rated before the reviews are sent
            if ((eval1State.value > 0) && (eval3State.value > 0)) {
                // The ids are unwrapped with !!, so this path requires both doctorId and sessionId
                // to be non-null. Navigation is handed to the view model through navController.
                viewModel.sendReviews(navController, psychId = doctorId!!, sessionId = sessionId!!)
            } else {
                // Writes the message into the shared showSnackBar holder rather than showing it
                // from this screen.
                EventShow.showSnackBar.value =
                    appContext.resources.getString(R.string.evaluated_zero_err)
            }

        })

    }
}

/**
 * Stateless slider row: the drag value goes out through onValueChange and comes back as rating
 * only after the caller stores it. If the callback did not write the value back, the slider would
 * not move.
 */
@Composable
private fun QuestionScale(questionId: Int, rating: Float, onValueChange: (Float) -> Unit) {
    Column {
        Text(text = stringResource(questionId))
        SpacerHorSmall()
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Range 0..5 with steps = 4 gives six evenly spaced stops at the whole numbers
            // 0, 1, 2, 3, 4 and 5.
            Slider(
                value = rating,
                onValueChange = onValueChange,
                modifier = Modifier
                    .fillMaxWidth(0.7f),
                valueRange = 0f..5f,
                steps = 4,
                colors = SliderDefaults.colors()
            )
            SpacerHorSmall()
            // Shows the rating as a whole number. Any stop above zero passes the "> 0" check.
            TextTitleH2(rating.roundToInt().toString())
        }
    }

    // Sits outside the Column so each question block is followed by the same vertical gap.
    SpacerVertMedium()
}

/**
 * Same hoisted pattern as QuestionScale but with a switch. The save check ignores these answers,
 * so a switch left off is sent as false.
 */
@Composable
private fun Question(questionId: Int, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    Column {
        Text(text = stringResource(questionId))
        SpacerHorSmall()
        Row(verticalAlignment = Alignment.CenterVertically) {
            Switch(
                checked = checked,
                onCheckedChange = onCheckedChange,
                colors = SwitchDefaults.colors(
                    checkedThumbColor = AppTheme.colors.primary,
                )
            )
            SpacerHorSmall()
        }
    }

    SpacerVertMedium()
}
