/*
 * Runs the onboarding step where the user picks a doctor from a row of recommendations, reads that
 * doctor's details and books session slots before going on to payment. InitSelectDoctorScreen
 * records step 3 and places InitSelectDoctor beside the left panel. InitSelectDoctor reads all of
 * its state from the view model's flows, so any change to the active doctor, the booked map or the
 * total redraws the screen. Tapping a slot builds a new booked map, sets the total cost from it
 * and sends the map back through the view model. The bottom button copies that map into
 * LocalDataStore and navigates to the payments route.
 */
package center.easylife.ui.init_profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import center.easylife.BaseScreen
import center.easylife.R
import center.easylife.data.LocalDataStore
import center.easylife.data.model.Session
import center.easylife.ui.composables.AppButton
import center.easylife.ui.composables.AppCheckbox
import center.easylife.ui.composables.CardDoctor
import center.easylife.ui.composables.CardDoctorSelect
import center.easylife.ui.composables.CardDoctorSelectFull
import center.easylife.ui.composables.CardSessionTime
import center.easylife.ui.composables.ScreenWithLeftPanel
import center.easylife.ui.composables.SpacerHorXLarge
import center.easylife.ui.composables.SpacerVertLarge
import center.easylife.ui.composables.SpacerVertMedium
import center.easylife.ui.composables.SpacerVertXLarge
import center.easylife.ui.composables.TextCostSession
import center.easylife.ui.composables.TextTiny
import center.easylife.ui.composables.TextTitleH2
import center.easylife.ui.theme.AppTheme

import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation

import timber.log.Timber

/**
 * Экран для выбора доктора
 *
 */

@Composable
fun InitSelectDoctorScreen(navController: NavController, viewModel: InitSelectDoctorViewModel) {

    // With Unit as its key, this effect runs once when the screen enters composition and does not
    // run again on recomposition, so the step is written once per visit.
    LaunchedEffect(Unit) {
        LocalDataStore.setInitStep(3)
    }

    ScreenWithLeftPanel(panel = {
        InitLeftPanel()
    }, content = { InitSelectDoctor(navController, viewModel)})
}

/**
 * Lays out the doctor row, the active doctor's details, the booking controls and a bottom action
 * row inside one vertically scrolling column; every tap is passed to the view model or to
 * LocalDataStore.
 */
@Composable
private fun InitSelectDoctor(navController: NavController, viewModel: InitSelectDoctorViewModel) {

    val scrollState = rememberScrollState()
    // A call to collectAsState with no argument takes its start value from a StateFlow. The two
    // calls below that pass emptyList and emptyMap show those empty values until their flows first
    // emit.
    val user = viewModel.user.collectAsState()
    val activeDoctor = viewModel.activeDoctor.collectAsState()
    val selectedDoctors = viewModel.selectedDoctorsFlow.collectAsState(emptyList())
    val sessionsBookedMap = viewModel.sessionsBookedMap.collectAsState(emptyMap())
    val totalCost = viewModel.totalCost.collectAsState()
    val sessionIntervals = viewModel.sessionIntervalsMap.collectAsState()
    val hideBio = viewModel.hideBio.collectAsState()
    val demoOn = viewModel.demoOn.collectAsState()


    Column(
        modifier = Modifier
            .padding(
                start = AppTheme.dimens.spacing_xlarge,
                top = AppTheme.dimens.spacing_xlarge,
                end = AppTheme.dimens.spacing_medium,
                bottom = AppTheme.dimens.spacing_medium
            )
            .fillMaxSize()
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        TextTitleH2(stringResource(R.string.select_doctor))
        SpacerVertMedium()
        Divider()
        SpacerVertMedium()
        Text(
            text = stringResource(R.string.recommendations_for_you),
            fontWeight = FontWeight.Black,
            style = MaterialTheme.typography.subtitle2
        )
        SpacerVertMedium()


        //Rv с подходящими докторами
        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(AppTheme.dimens.spacing_medium)
        ) {
            // Each recommended doctor becomes its own lazy item. A tap asks the view model to load
            // that doctor by id, and a doctor whose _id is null ignores the tap.
            selectedDoctors.value.forEach() { doctor ->
                item {
                CardDoctorSelect(doctor) {
                    doctor._id?.let { doctorId ->
                        viewModel.getDoctor(id = doctorId)
                    }
                }



            }
            }
        }


            SpacerVertLarge()

            // The detail and booking block appears only when the active doctor has a non-empty id.
            // The comparison with true makes a null id count as false, so nothing shows before a
            // doctor is loaded.
            if (activeDoctor.value._id?.isNotEmpty() == true
            ) {
                //Карточка доктора с подробной информацией
                CardDoctorSelectFull(activeDoctor.value)

                SpacerVertMedium()

                Divider()

                SpacerVertMedium()

                //Why are you your psychotherapist
                CardDoctor.WhyAmIYourPsychotherapist(activeDoctor.value.whyAmIYourPsychotherapist)


                SpacerVertMedium()

                //Схема работы и описание
                CardDoctor.Biography(activeDoctor.value.biography)

                SpacerVertMedium()

                SpacerVertMedium()

                Divider()

                SpacerVertMedium()



                Text(
                    text = stringResource(R.string.make_appointment_colon),
                    fontWeight = FontWeight.Black,
                    style = MaterialTheme.typography.subtitle2
                )

                SpacerVertMedium()

                // The checkbox writes straight into viewModel.demoOn. This switches the duration
                // text below and the cost given to bookings made after the change; sessions
                // already in the map keep the cost they were booked with.
                AppCheckbox(
                    text = stringResource(R.string.demo_session_and_cost, activeDoctor.value.demoSessionCost()),
                    isChecked = demoOn.value,
                    onCheckedChange = { viewModel.demoOn.value = it }
                )

                // The description is filled with the doctor's normal session cost, the demo
                // duration from LocalDataStore and the doctor's demo cost, in that order.
                TextTiny(text = stringResource(R.string.demo_session_desc, activeDoctor.value.sessionCost(), LocalDataStore.demoSessionDuration, activeDoctor.value.demoSessionCost()))

                SpacerVertMedium()

                if (demoOn.value) Text(stringResource(R.string.demo_session_duration, LocalDataStore.demoSessionDuration))
                else Text(stringResource(R.string.session_duration, LocalDataStore.sessionDuration))

                SpacerVertMedium()

                //Выбрать дату
                LazyRow(
                    horizontalArrangement = Arrangement.spacedBy(AppTheme.dimens.spacing_medium)
                ) {

                    // Each entry of the intervals map becomes one card. Its key is the date and
                    // its value is that date's list of intervals, checked against the current
                    // booked map.
                    sessionIntervals.value.forEach() { entry ->
                        item {
                            CardSessionTime(
                                localDate = entry.key,
                                intervalList = entry.value,
                                sessionsBookedMap = sessionsBookedMap.value,
                                demoOn = demoOn.value,
                                onValueChange = { sessionInterval ->

                                    val map =
                                        if (sessionInterval.isBooked) {
                                            // When a slot is marked as booked, a Session is built
                                            // for the active doctor. Its cost and demo flag come
                                            // from demoOn at the moment of the tap.
                                            val session = Session(
                                                psych = activeDoctor.value,
                                                dateTime = sessionInterval.dateTime,
                                                sessionCost = if (demoOn.value) activeDoctor.value.demoSessionCost else activeDoctor.value.sessionCost,
                                                isDemo = demoOn.value
                                            )
                                            // The booked map is copied instead of changed in
                                            // place, so the flow receives a new map. It is keyed
                                            // by dateTime, so booking the same time again replaces
                                            // the earlier session. For example, slots costing
                                            // 3000.0 and 1500.0 give a total of 4500.0.
                                            sessionsBookedMap.value.toMutableMap().apply {
                                                set(
                                                    sessionInterval.dateTime,
                                                    session
                                                )
                                            }


                                        } else {
                                            // Unmarking a slot removes its dateTime key. In the
                                            // example above, unmarking the 1500.0 slot brings the
                                            // total back to 3000.0, and a key that is absent
                                            // leaves the map as it was.
                                            sessionsBookedMap.value.toMutableMap().apply { remove(sessionInterval.dateTime) }
                                        }
                                    viewModel.totalCost.value =
                                        map.values.sumOf { it.sessionCost }

                                    viewModel.emitSessionsBookedMapFlow(map = map)

                                    Timber.d("entry $entry")
                                    Timber.d("bookedMap $map")
                                })
                        }
                    }
                }

                SpacerVertXLarge()};

        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                // A positive total shows the cost and a payment button. Otherwise, when nothing is
                // booked or every booking costs zero, a plain further button is shown.
                if (totalCost.value > 0.0) {
                    // The session count passed here is the number of entries in the booked map,
                    // one for each booked dateTime.
                    TextCostSession(cost = totalCost.value, number = sessionsBookedMap.value.size)
                    Timber.d("totalCost ${totalCost.value}")
                    SpacerHorXLarge()
                    AppButton(text = stringResource(R.string.payment)) {
                        // The saved map is cleared and then filled with the current bookings, so
                        // entries saved earlier but no longer booked here are dropped.
                        LocalDataStore.savedSessionsBookedMap.clear()
                        LocalDataStore.savedSessionsBookedMap.putAll(sessionsBookedMap.value)
                        Timber.d(LocalDataStore.savedSessionsBookedMap.toString())
                        navController.navigate(BaseScreen.InitPayments.name)
                    }
                } else {
                    // This does the same save and navigation as the payment button, so zero-cost
                    // bookings are still stored and carried on to the payments route.
                    AppButton(text = stringResource(R.string.further)) {
                        LocalDataStore.savedSessionsBookedMap.clear()
                        LocalDataStore.savedSessionsBookedMap.putAll(sessionsBookedMap.value)
                        Timber.d(LocalDataStore.savedSessionsBookedMap.toString())
                        navController.navigate(BaseScreen.InitPayments.name)
                    }
                }
            }
        }


        SpacerVertXLarge()
    }


}

/**
 * Loads one fixed remote image twice at 128 dp: first straight from its address with default
 * settings, then through a built request that crops it to a circle.
 */
@Composable
fun GetImage() {
    val context = LocalContext.current
    val painter = rememberAsyncImagePainter("https://www.example.com/image.jpg")
    Image(painter = painter, contentDescription = null, modifier = Modifier.size(128.dp))



    // The request builder takes the context from LocalContext. The circle-crop transformation is
    // applied to the loaded image before it is drawn.
    val request = ImageRequest.Builder(context)
         .data("https://www.example.com/image.jpg")
        .transformations(CircleCropTransformation())
        .build()

       val circlePainter = rememberAsyncImagePainter(request)
        // Displays a circular image.
        Image(painter = circlePainter, contentDescription = null, modifier = Modifier.size(128.dp))

}
