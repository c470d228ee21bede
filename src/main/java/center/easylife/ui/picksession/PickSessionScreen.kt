/*
 * Renders the booking screen where a client picks free session slots on a doctor's calendar,
 * chooses a session type and optionally a tariff, and then either pays or adds the sessions to an
 * already paid tariff. Nearly all state lives in PickSessionViewModel flows that are collected
 * here, and the screen writes back by assigning to those flows or by calling the model. Calendar
 * selection decides which dates show slot chips. Toggling a chip builds a fresh copy of the
 * booked-sessions map and emits it to the model. The button then routes on the selected type,
 * either to the model or, through LocalDataStore maps and navigation, to the Payments screen.
 */
package center.easylife.ui.picksession

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import center.easylife.BaseScreen
import center.easylife.R
import center.easylife.data.LocalDataStore
import center.easylife.data.model.Doctor
import center.easylife.data.model.NewSession
import center.easylife.data.model.Session
import center.easylife.data.model.SessionInterval
import center.easylife.data.model.Tariff
import center.easylife.data.model.TariffUi
import center.easylife.ui.calendar.Calendar
import center.easylife.ui.calendar.rememberSelectableCalendarState
import center.easylife.ui.composables.AppButton
import center.easylife.ui.composables.PickSessionChip
import center.easylife.ui.composables.SpacerHorXLarge
import center.easylife.ui.composables.SpacerVertLarge
import center.easylife.ui.composables.SpacerVertMedium
import center.easylife.ui.composables.TariffsDropdownMenu
import center.easylife.ui.composables.TextCostSession
import center.easylife.ui.composables.TextTiny
import center.easylife.ui.composables.TextTitleH2
import center.easylife.ui.theme.AppTheme
import center.easylife.utils.EventShow

import kotlinx.datetime.LocalDate

import timber.log.Timber

/**
 * The incoming args string is passed on unchanged and used as the doctor id.
 */
@Composable
fun PickSessionScreen(navController: NavController, viewModel: PickSessionViewModel, args: String?) {
    PickSession(navController, viewModel, args)
}

@Composable
private fun PickSession(
    controller: NavController,
    model: PickSessionViewModel,
    doctorId: String?
) {
    val context = LocalContext.current
    val scrollState = rememberScrollState(0)

    // remember has no key, so the id is fixed at the first composition and a later doctorId passed
    // in on recomposition is ignored.
    var id by remember {
        mutableStateOf(doctorId)
    }
    Timber.d("args doctor id: $doctorId")

    // The Unit key makes the doctor load run once per entry into composition; with a null id
    // nothing is loaded and activeDoctor keeps whatever value the model starts with.
    LaunchedEffect(Unit) {
        id?.let {
            model.getDoctor(it)
        }
    }

    val activeDoctor by model.activeDoctor.collectAsState()
    val activeTariff by model.activeTariff.collectAsState()
    // The booked map and the tariff suggestions are given explicit initial values, so the screen
    // renders with an empty map and an empty list until their flows first emit.
    val sessionsBookedMap by model.sessionsBookedMap.collectAsState(emptyMap())
    val sessionCost by model.totalCost.collectAsState()
    val sessionCount by model.totalSessions.collectAsState()
    val sessionsFreeMap by model.sessionsFreeMap.collectAsState()
    // The calendar selection is read on each recomposition, so picking or clearing dates re-runs
    // the chip section below.
    val calendarState = rememberSelectableCalendarState()
    val pickedDates = calendarState.selectionState.selection
    val enabled by model.paymentEnabled.collectAsState()
    val suggestionsTariffs by model.suggestionsTariffs.collectAsState(emptyList())
    val tariffIndex by model.suggestionsTariffsIndex.collectAsState()
    val sessionTypes by model.sessionTypes.collectAsState()
    val sessionType by model.selectedSessionType.collectAsState()

    Timber.d("calendarState ${calendarState.selectionState.selection}")
    Timber.d("monthState ${calendarState.monthState}")

    val modifier = Modifier
        .padding(AppTheme.dimens.spacing_medium)
        .fillMaxSize()
        .verticalScroll(scrollState)

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        SpacerVertMedium()
        TextTitleH2(text = stringResource(id = R.string.make_appointment_colon))
        // Only dates that are keys of sessionsFreeMap are passed to the calendar as having
        // sessions, so a date with no free intervals is not offered.
        Calendar(
            calendarState = calendarState,
            datesWithSession = sessionsFreeMap.keys.toList()
        )
        // Both branches end with the same medium spacer, so the layout below keeps its spacing
        // whether or not chips are shown.
        if (pickedDates.isNotEmpty()) {
            SessionsChips(
                pickedDates = pickedDates,
                sessionsFreeMap = sessionsFreeMap,
                sessionsBookedMap = sessionsBookedMap,
                activeDoctor = activeDoctor,
                model = model
            )
            SpacerVertMedium()
        } else SpacerVertMedium()
        // The hint text is formatted from the doctor's regular cost, the demo duration held in
        // LocalDataStore and the doctor's demo cost.
        TextTiny(text = stringResource(R.string.demo_session_desc, activeDoctor.sessionCost(), LocalDataStore.demoSessionDuration, activeDoctor.demoSessionCost()))

        SpacerVertMedium()
        // The radio group is shown only when there are at least two session types; with fewer, the
        // type already held in the model still drives the rest of the screen.
        if (sessionTypes.size >= 2) {
            AppRadioGroup(
                sessionType,
                sessionTypes
            ) { option ->
                model.selectedSessionType.value = option
            }
        }

        if (sessionType == PickSessionRadio.Type.TARIFFS && tariffIndex in suggestionsTariffs.indices) {
            // Nothing is shown while the list is empty or the index is outside it; the index is kept
            // in step with the list by the selection callback below and by getDoctor.
            TariffsDropdownMenu(
                init = suggestionsTariffs[tariffIndex],
                suggestions = suggestionsTariffs
            ) { tariff ->
                model.suggestionsTariffsIndex.value = suggestionsTariffs.indexOf(tariff)
                // The index is set before the tariff. If the tariff were not in the list, indexOf
                // would give -1 and the indices check above would hide the menu.
                model.activeTariff.value = tariff
            }
        }
        SpacerVertLarge()

        // The duration label follows the selected type. Only DEMO_SESSION uses the demo duration,
        // and every other type shows the regular one.
        if (sessionType == PickSessionRadio.Type.DEMO_SESSION) {
            Text(text = stringResource(R.string.demo_session_duration, LocalDataStore.demoSessionDuration))
        } else {
            Text(text = stringResource(R.string.session_duration, LocalDataStore.sessionDuration))
        }
        SpacerVertMedium()
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            TextCostSession(cost = sessionCost, number = sessionCount)
            Timber.d("sessionCost $sessionCost")
            SpacerHorXLarge()

            // The label is "add" only when the type is TARIFFS and the active tariff reports
            // isPaid. Every other case, including a null tariff, shows "payment".
            val buttonText = if (sessionType == PickSessionRadio.Type.TARIFFS) {
                if (activeTariff != null) {
                    if (activeTariff!!.isPaid()) {
                        R.string.add
                    } else {
                        R.string.payment
                    }
                } else R.string.payment
            } else {
                R.string.payment
            }

            // Whether the button can be pressed comes entirely from the model's paymentEnabled
            // flow.
            AppButton(
                text = stringResource(id = buttonText),
                enabled = enabled,
                onClick = {
                    when (sessionType) {
                        PickSessionRadio.Type.TARIFFS -> {
                            val tariffUi = activeTariff
                            // With no active tariff the click does nothing in the TARIFFS branch.
                            if (tariffUi != null) {

                                // Not enough sessions left in the tariff, or the doctor is not loaded yet
                                if (tariffUi.availableSessions < sessionsBookedMap.values.size || activeDoctor._id == null) {
                                    EventShow.showSnackBar.value =
                                        context.getString(R.string.tariff_sessions_available_err)
                                    return@AppButton
                                }

                                // A paid tariff with a client tariff id sends the doctor id and
                                // all booked date-time keys to the model, and the screen stays
                                // where it is.
                                if (tariffUi.isPaid() && tariffUi.clientTariffId != null) {
                                    model.addSessionsToPaidTariff(
                                        NewSession(
                                            psych = activeDoctor._id!!,
                                            dateTimes = sessionsBookedMap.keys.toList(),
                                            clientTariffId = tariffUi.clientTariffId
                                        )
                                    )
                                } else {
                                    // An unpaid tariff, or a paid one without a client tariff id,
                                    // is stored under its doctor tariff id together with the
                                    // doctor and the booked date times, and the Payments screen
                                    // then reads it from there. If the doctor tariff id is null,
                                    // nothing is saved and no navigation happens.
                                    if (tariffUi.doctorTariffId != null) {
                                        LocalDataStore.savedPaymentTariffsMap.put(
                                            key = tariffUi.doctorTariffId, value = Tariff(
                                                doctorTariff = tariffUi.toDoctorTariff(),
                                                doctor = activeDoctor,
                                                dateTimes = sessionsBookedMap.keys.toList()
                                            )
                                        )
                                        controller.navigate(BaseScreen.Payments.name)
                                    }
                                }

                            }
                        }

                        PickSessionRadio.Type.SESSION -> {
                            // putAll merges into the shared map, so entries already stored under
                            // other date-time keys stay alongside the new ones.
                            LocalDataStore.savedSessionsBookedMap.putAll(sessionsBookedMap)
                            controller.navigate(BaseScreen.Payments.name)

                        }

                        // Demo bookings take the same route as regular ones. What tells them apart
                        // is the isDemo flag set on each Session when its chip was selected.
                        PickSessionRadio.Type.DEMO_SESSION -> {
                            LocalDataStore.savedSessionsBookedMap.putAll(sessionsBookedMap)
                            controller.navigate(BaseScreen.Payments.name)
                        }

                        else -> {}
                    }

                }
            )
        }
    }
}

/**
 * Emits one chip per free interval of each picked date, in the order of the picked dates. A date
 * missing from sessionsFreeMap adds nothing. The booked map is keyed by the interval's dateTime
 * string, and each toggle emits a complete new map instead of mutating the current one.
 */
@Composable
private fun SessionsChips(
    pickedDates: List<LocalDate>,
    sessionsFreeMap: Map<LocalDate, Set<SessionInterval>>,
    sessionsBookedMap: Map<String, Session>,
    activeDoctor: Doctor,
    model: PickSessionViewModel
) {
    val context = LocalContext.current
    // The tariff and session type are collected here directly, so the limits checked on each
    // toggle use their latest values.
    val activeTariff by model.activeTariff.collectAsState()
    val sessionType by model.selectedSessionType.collectAsState()
    LazyRow(
        horizontalArrangement = Arrangement.spacedBy(AppTheme.dimens.spacing_medium)
    ) {
        // The forEach runs inside the LazyRow builder, so every interval becomes its own lazy item
        // that holds a chip followed by a divider.
        pickedDates.forEach { pickedDate ->

            Timber.d("picked Date $pickedDate")
            Timber.d("sessionIntervalsMap $sessionsFreeMap")
            val dateIntervals = sessionsFreeMap[pickedDate]
            if (dateIntervals != null) {
                dateIntervals.forEach { interval ->
                    item {
                        // The callback's isBooked is the new state. False removes that dateTime
                        // key, and true tries to add it. The map is emitted in both cases, even
                        // when an addition is rejected, in which case the emitted map is an
                        // unchanged copy.
                        PickSessionChip(interval = interval, onSelectedChanged = { sessionInterval ->
                            val newSessionsMap = sessionsBookedMap.toMutableMap()
                            val isDemoSession = sessionType == PickSessionRadio.Type.DEMO_SESSION
                            if (!sessionInterval.isBooked) {
                                newSessionsMap.remove(sessionInterval.dateTime)
                            } else {
                                // The Session is built before the type is checked. Its cost is the
                                // doctor's demo cost when the type is DEMO_SESSION and the regular
                                // cost otherwise.
                                val bookedSession = Session(
                                    dateTime = sessionInterval.dateTime,
                                    psych = activeDoctor,
                                    isDemo = isDemoSession,
                                    sessionCost = if (isDemoSession) activeDoctor.demoSessionCost else activeDoctor.sessionCost
                                )

                                when (sessionType) {
                                    PickSessionRadio.Type.SESSION -> {
                                        newSessionsMap.put(
                                            sessionInterval.dateTime,
                                            bookedSession
                                        )
                                    }

                                    // For example, if one demo slot is already in the map,
                                    // selecting a second one is refused and the map keeps its
                                    // single entry.
                                    PickSessionRadio.Type.DEMO_SESSION -> {

                                        // Only one demo session can be booked
                                        if (newSessionsMap.values.isEmpty()) {
                                            newSessionsMap.put(
                                                sessionInterval.dateTime,
                                                bookedSession
                                            )
                                        } else {
                                            // The outer interval is marked as not booked again, so
                                            // the refused slot is not recorded as selected, and a
                                            // snackbar explains why.
                                            interval.isBooked = false
                                            EventShow.showSnackBar.value =
                                                context.getString(R.string.demo_session_amount_err)
                                        }
                                    }

                                    PickSessionRadio.Type.TARIFFS -> {
                                        // The elvis operator binds tighter than the comparison, so
                                        // a null tariff counts as 0 available sessions and every
                                        // addition is refused. With 3 available sessions, a map of
                                        // 2 accepts a third entry, but a map of 3 refuses a fourth
                                        // because 3 > 3 is false.
                                        if (activeTariff?.availableSessions ?: 0 > newSessionsMap.values.size) {
                                            newSessionsMap.put(
                                                sessionInterval.dateTime,
                                                bookedSession
                                            )
                                        } else {
                                            interval.isBooked = false
                                            EventShow.showSnackBar.value =
                                                context.getString(R.string.tariff_sessions_available_err)
                                        }
                                    }

                                    else -> {}
                                }
                            }

                            model.emitSessionsBookedMapFlow(newSessionsMap)
                            Timber.d("bookedMap $newSessionsMap")
                        })

                        Divider()
                    }
                }
            }

        }
    }
}

/**
 * Stateless radio list: the selected type comes in as a parameter, and a tap on any row reports
 * that row's type through onValueChange without changing anything locally. selectableGroup lets
 * accessibility services treat the rows as a single choice group.
 */
@Composable
fun AppRadioGroup(
    selectedSessionType: PickSessionRadio.Type,
    sessionTypes: List<PickSessionRadio>,
    onValueChange: (PickSessionRadio.Type) -> Unit
) {
    Column(
        modifier = Modifier.selectableGroup(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // One row is drawn per option, and a row counts as selected when its type equals the
        // selected type passed in, so the same type appearing twice would mark both rows.
        sessionTypes.forEach { option ->
            Row(
                Modifier
                    .fillMaxWidth()
                    .height(32.dp)
                    .selectable(
                        selected = (option.type == selectedSessionType),
                        onClick = { onValueChange(option.type) },
                        role = Role.RadioButton
                    )
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                RadioButton(
                    selected = (option.type == selectedSessionType),
                    onClick = null // null recommended for accessibility with screenreaders
                )
                Text(
                    text = option.text,
                    style = MaterialTheme.typography.body1,
                    modifier = Modifier.padding(start = 16.dp)
                )
            }
        }
    }
}

/**
 * The preview wraps nothing inside AppTheme, so it renders no screen content.
 */
@Preview(showBackground = true)
@Composable
private fun PickSessionPreview() {
    AppTheme {
    }
}
