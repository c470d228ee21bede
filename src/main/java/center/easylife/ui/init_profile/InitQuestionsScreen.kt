/*
 * Renders the second step of initial profile setup, where the user answers personal questions that
 * are stored in a PersonState taken from LocalDataStore. InitQuestionsScreen watches the store's
 * person state and passes its current value down to InitQuestions, Questions and PickTroubles.
 * Each control reads one field of that state through collectAsState and writes back by assigning
 * the field's value in its callback, so the screen recomposes from the same objects it edits. The
 * Further button hands the current state and the NavController to the view model's register call.
 */
package center.easylife.ui.init_profile

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.navigation.NavController

import center.easylife.R
import center.easylife.data.LocalDataStore
import center.easylife.data.model.PersonState
import center.easylife.data.model.Role
import center.easylife.ui.composables.AppButton
import center.easylife.ui.composables.AppCheckbox
import center.easylife.ui.composables.AppToggleBtn
import center.easylife.ui.composables.DividerHor
import center.easylife.ui.composables.ImageChip
import center.easylife.ui.composables.ScreenWithLeftPanel
import center.easylife.ui.composables.SpacerVertLarge
import center.easylife.ui.composables.SpacerVertMedium
import center.easylife.ui.composables.SpacerVertSmall
import center.easylife.ui.composables.SpacerVertXLarge
import center.easylife.ui.composables.TextTitleH2
import center.easylife.ui.composables.TextTitleSmall
import center.easylife.ui.theme.AppTheme
import center.easylife.utils.troubleValue

import com.google.accompanist.flowlayout.FlowRow

import timber.log.Timber

@Composable
fun InitQuestionsScreen(
    navController: NavController,
    viewModel: InitQuestionsViewModel
) {
    // Held as a State object rather than unwrapped, so the continue lambda below reads the person
    // state current at click time, not the one from first composition.
    val personState = LocalDataStore.personState.collectAsState()
    // Keyed on Unit, so this runs once when the screen enters composition and not on
    // recomposition; it first records step 2 in the store, then asks the view model to set up the
    // person state.
    LaunchedEffect(Unit) {
        LocalDataStore.setInitStep(2)
        viewModel.setPersonState()
    }
    // The first lambda fills the left panel and the trailing lambda fills the main area.
    ScreenWithLeftPanel({
        InitLeftPanel()
    }) {
        // Any navigation after register is left to the view model, which gets the NavController
        // for that purpose.
        InitQuestions(personState.value) {
            viewModel.register(navController, personState.value)
        }
    }
}

@Composable
private fun InitQuestions(
    state: PersonState,
    onContinue: () -> Unit,
) {
    // Remembered so the scroll position survives recomposition; the column scrolls because the
    // question list and the trouble list together can be taller than the screen.
    val scrollState = rememberScrollState()
    Column(
        modifier = Modifier
            .padding(AppTheme.dimens.spacing_medium)
            .fillMaxSize()
            .verticalScroll(scrollState),
    ) {
        TextTitleH2(stringResource(R.string.personal_questions))
        Questions(state)
        AppButton(
            text = stringResource(R.string.further),
            onClick = {
                onContinue.invoke()
            }
        )
    }
}

@Composable
fun Questions(state: PersonState) {
    // Starts as null until the role flow emits, so the doctor gender toggle stays hidden until the
    // role is known.
    val roleState = LocalDataStore.roleFlow.collectAsState(initial = null)
    val lgbtState = state.lgbtExperience.collectAsState()
    val sessionGroupAdult = state.sessionGroupAdult.collectAsState()
    val sessionGroupAdultWithKid = state.sessionGroupAdultWithKid.collectAsState()
    val sessionGroupAdults = state.sessionGroupAdults.collectAsState()
    // The order of this list fixes what preferredDoctorGenderIndex means: 0 selects the first
    // entry, 1 the second, 2 the third.
    val suggestionsGenderDoctor = listOf(
        stringResource(R.string.women),
        stringResource(R.string.man),
        stringResource(R.string.not_important)
    )
    val genderDoctorIndexState = state.preferredDoctorGenderIndex.collectAsState()
    Column(
        modifier = Modifier.fillMaxSize(),
    ) {
        SpacerVertMedium()
        Divider()
        SpacerVertMedium()
        FlowRow(
            mainAxisSpacing = AppTheme.dimens.spacing_medium,
            crossAxisSpacing = AppTheme.dimens.spacing_large,
        ) {
            // Only clients are asked about doctor gender; every other role, and a role not yet
            // loaded, skips the toggle.
            if (roleState.value == Role.CLIENT) {
                AppToggleBtn(
                    title = stringResource(R.string.preferred_gender_doctor),
                    suggestions = suggestionsGenderDoctor,
                    selectedIndex = genderDoctorIndexState.value,
                    onValueChange = { idx -> state.preferredDoctorGenderIndex.value = idx }
                )
            }

            // Shown for every role, unlike the gender toggle above.
            AppCheckbox(stringResource(R.string.expertLGBT),
                lgbtState.value,
                onCheckedChange = { state.lgbtExperience.value = it })
        }
        SpacerVertXLarge()

        TextTitleSmall(stringResource(R.string.work_with_problem))
        SpacerVertSmall()
        PickTroubles(state)
        SpacerVertLarge()
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Column() {
                TextTitleSmall(stringResource(R.string.session_group))
                SpacerVertSmall()
                AppCheckbox(
                    stringResource(R.string.adult),
                    sessionGroupAdult.value,
                    onCheckedChange = { changedValue: Boolean ->
                        state.sessionGroupAdult.value = changedValue
                    })
                SpacerVertSmall()
                AppCheckbox(
                    stringResource(R.string.adult_with_kid),
                    sessionGroupAdultWithKid.value,
                    onCheckedChange = { changedValue: Boolean ->
                        state.sessionGroupAdultWithKid.value = changedValue
                    })
                SpacerVertSmall()
                AppCheckbox(
                    stringResource(R.string.two_adults),
                    sessionGroupAdults.value,
                    onCheckedChange = { changedValue: Boolean ->
                        state.sessionGroupAdults.value = changedValue
                    })
            }
        }

        SpacerVertLarge()
    }
}


@Composable
fun PickTroubles(state: PersonState) {
    // Starts as an empty map until the store emits; only the map's keys are used, both as stored
    // values and as input to troubleValue for display.
    val allTroubles by LocalDataStore.allTroublesFlow.collectAsState(mapOf())
    val personTroubles by state.personTroubles.collectAsState(setOf())

    Surface(shape = RoundedCornerShape(5)) {
        Column() {
            FlowRow(
                mainAxisSpacing = AppTheme.dimens.spacing_medium,
                crossAxisSpacing = AppTheme.dimens.spacing_medium
            ) {
                // Each selected trouble becomes a chip; empty strings are skipped, and a null
                // troubleValue shows as empty text.
                personTroubles.forEach { trouble ->
                    if (trouble.isNotEmpty()) {
                        val value = trouble.troubleValue()?: ""
                        ImageChip(value, selected = true) {
                            // Builds a new set from the last composed snapshot and assigns it,
                            // replacing the stored set instead of editing it in place.
                            val changed = personTroubles.toMutableSet()
                            changed.remove(trouble)
                            state.personTroubles.value = changed
                            Timber.d("chip remove trouble: $trouble, set: $changed")
                        }
                    }
                }
                SpacerVertMedium()
                Column() {
                    // Lists every known trouble, selected or not; tapping one adds it, and since
                    // the selection is a set, tapping an already chosen trouble leaves it
                    // unchanged, e.g. a selection of one item stays at one item.
                    allTroubles.keys.toList().forEach { trouble ->
                        Column(
                            modifier = Modifier
                                .clickable {
                                    // Uses personTroubles as read in the last composition, so two
                                    // taps handled before recomposition would each start from the
                                    // same snapshot.
                                    val changed = personTroubles.toMutableSet()
                                    changed.add(trouble)
                                    state.personTroubles.value = changed
                                    Timber.d("chip add trouble: $trouble, set: $changed")
                                }
                                .padding(AppTheme.dimens.spacing_tiny)
                        ) {
                            DividerHor()
                            Text(
                                trouble.troubleValue()?: "",
                                modifier = Modifier.padding(AppTheme.dimens.spacing_medium)
                            )
                        }
                    }
                }
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun InitQuestionsPreview() {
    AppTheme {

    }
}
