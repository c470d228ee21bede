/*
 * Builds a doctor's schedule screen: a calendar with multiple-date selection beside a paged list
 * of sessions, stacked in a column in portrait and placed side by side otherwise. The calendar
 * state is created once in ScheduleDoctorScreen and passed down, so the calendar and CalendarCard
 * read one shared selection. Each child reads view-model StateFlows through collectAsState. Input
 * callbacks send edits to the view model, and the new state that comes back recomposes the cards.
 * The add-time panels appear only while at least one date is selected, and the remove panel
 * appears only while the free-times map has keys.
 */
package center.easylife.ui.scheduledoctor

import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.paging.compose.collectAsLazyPagingItems
import center.easylife.R
import center.easylife.data.model.Session
import center.easylife.ui.calendar.Calendar
import center.easylife.ui.calendar.CalendarState
import center.easylife.ui.calendar.rememberSelectableCalendarState
import center.easylife.ui.composables.AppOutlinedText
import center.easylife.ui.composables.AppTextButton
import center.easylife.ui.composables.CircleButton
import center.easylife.ui.composables.DividerHor
import center.easylife.ui.composables.SpacerHorMedium
import center.easylife.ui.composables.SpacerHorSmall
import center.easylife.ui.composables.SpacerVertLarge
import center.easylife.ui.composables.SpacerVertMedium
import center.easylife.ui.composables.SpacerVertSmall
import center.easylife.ui.composables.SpacerVertTiny
import center.easylife.ui.composables.TextFieldType
import center.easylife.ui.composables.TextTinyBold
import center.easylife.ui.composables.TextTitleSmall
import center.easylife.ui.theme.AppTheme
import center.easylife.ui.theme.lightTintBlue
import center.easylife.ui.theme.textSecondary
import center.easylife.utils.daydMyyyy
import center.easylife.utils.timeHHmm
import center.easylife.utils.datetime.selection.DynamicSelectionState
import center.easylife.utils.datetime.selection.SelectionMode
import kotlinx.datetime.LocalDate
import timber.log.Timber

/**
 * Entry composable. Both layouts hold the same CalendarCard and ScheduleCard; only their
 * arrangement depends on orientation.
 */
@Composable
fun ScheduleDoctorScreen(
    navController: NavController,
    viewModel: ScheduleDoctorViewModel
) {
    // Remembered above the orientation branch, so whichever layout is composed gets the same state
    // object. Multiple mode lets several dates be selected at once, and AddTime receives them as
    // its days list.
    val state = rememberSelectableCalendarState(initialSelectionMode = SelectionMode.Multiple)
    val configuration = LocalConfiguration.current
    // Any orientation other than portrait, including landscape, takes the else branch with the
    // two-column layout.
    if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
        Column(
            modifier = Modifier.padding(AppTheme.dimens.spacing_medium),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                CalendarCard(state=state, model = viewModel)
            }
            ScheduleCard(navController=navController, viewModel = viewModel)
        }
    } else {
        Row(
            modifier = Modifier.padding(AppTheme.dimens.spacing_medium),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // This column takes half of the row width for the calendar. The second column then
            // holds ScheduleCard, whose fillMaxSize takes what is left.
            Column(
                modifier = Modifier
                    .fillMaxWidth(fraction = 0.5f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    CalendarCard(state=state, model = viewModel)
                }

            }
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                ScheduleCard(navController=navController, viewModel = viewModel)
            }
        }
    }
}

/**
 * Shows the calendar with booked dates marked, then the add-time panels for the current selection,
 * then the removal list for free times. All of these sit in one vertically scrolling column.
 */
@Composable
private fun CalendarCard(
    state: CalendarState<DynamicSelectionState>,
    model: ScheduleDoctorViewModel
) {
    // Remembered so the scroll offset is kept when the collected flows or the selection cause a
    // recomposition.
    val scrollState = rememberScrollState()

    val sessionsBooked by model.sessionsBooked.collectAsState()
    val foldCalendar by model.foldCalendar.collectAsState()

    val selection = state.selectionState.selection

    val sessionsFreeMap by model.freeTimesMap.collectAsState()

    // Logs on every recomposition of this card, not only when the booked sessions change.
    Timber.d("sessionsBooked: $sessionsBooked")

    // Add time to sessions  card
    Card(elevation = 3.dp) {
        Column(
            modifier = Modifier
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Calendar(
                calendarState = state,
                datesWithSession = sessionsBooked.toList()
            )

            // With an empty selection, no add panel is composed at all, so the from/to inputs
            // disappear until a date is picked.
            if (selection.isNotEmpty()) {
                // map { it } gives a List copy of the selected dates, which is the type AddTime
                // takes.
                AddTime(selection.map { it }, model = model)
            }
            // Depends only on the map having at least one date key; RemoveTime then collects the
            // same flow again for itself.
            if (sessionsFreeMap.keys.isNotEmpty()) {
                RemoveTime(model = model)
            }
        }
    }
}

/**
 * Renders a range panel for every selected date and, when exactly one date is selected, a second
 * panel for one hour and minute. Text input goes through the builder functions passed as
 * onValueChange, and the plus buttons appear only when the current values pass the checks below.
 */
@Composable
private fun AddTime(
    days: List<LocalDate>,
    model: ScheduleDoctorViewModel
) {
    // The State holders are kept as well as the delegated values. The submit builders receive the
    // holders themselves, not the values captured in this composition.
    val addTimeFromState = model.addTimeFrom.collectAsState()
    val addTimeToState = model.addTimeTo.collectAsState()
    val addTimeHourState = model.addTimeHour.collectAsState()
    val addTimeMinuteState = model.addTimeMinute.collectAsState()
    val addTimeFrom by addTimeFromState
    val addTimeTo by addTimeToState
    val addTimeHour by addTimeHourState
    val addTimeMinute by addTimeMinuteState

    Card(
        elevation = 3.dp,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            //групповое добавление с диапазоном
            SpacerVertTiny()
            TextTitleSmall("Групповое добавление сессий с периодом 1 час для всех выбранных дат")
            Row(
                modifier = Modifier.padding(AppTheme.dimens.spacing_medium),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                AppOutlinedText(
                    title = "Добавить часы с",
                    text = addTimeFrom.toString(),
                    type = TextFieldType.NUMBER,
                    width = 100.dp,
                    onValueChange = AddTimeFromInput(model)
                )
                SpacerHorMedium()
                AppOutlinedText(
                    title = "по",
                    text = addTimeTo.toString(),
                    type = TextFieldType.NUMBER,
                    width = 100.dp,
                    onValueChange = AddTimeToInput(model)
                )
                // The range button is shown only for hours below 24 with from strictly less than
                // to. For example, 9 to 12 shows it, while 12 to 12 or 9 to 24 hides it.
                if (addTimeFrom < 24 && addTimeTo < 24 && addTimeFrom < addTimeTo) {
                    SpacerHorSmall()
                    CircleButton(
                        icon = Icons.Default.Add,
                        size = 30.dp,
                        onClick = AddTimeRangeSubmit(days, model, addTimeFromState, addTimeToState)
                    )
                }
            }
        }
    }
    // With two or more dates selected, only the range panel above is shown, so a single time
    // cannot be added to several dates at once.
    if (days.size == 1) {
        Card(
            elevation = 3.dp,
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                //добавляем одну сессию на день
                TextTitleSmall("Единичное добавление времени сессии для конкретной даты, должна быть выбрана только одна дата")
                Row(
                    modifier = Modifier.padding(AppTheme.dimens.spacing_medium),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {

                    AppOutlinedText(
                        title = "Добавить час",
                        text = addTimeHour.toString(),
                        type = TextFieldType.NUMBER,
                        width = 100.dp,
                        onValueChange = AddTimeHourInput(model)
                    )
                    SpacerHorMedium()
                    AppOutlinedText(
                        title = "минуты(кратно 15)",
                        text = addTimeMinute.toString(),
                        type = TextFieldType.NUMBER,
                        width = 100.dp,
                        onValueChange = AddTimeMinuteInput(model)
                    )
                    // The minute must be one of 0, 15, 30 or 45 and the hour below 24. For
                    // example, 10:30 shows the button, but 10:20 (20 % 15 = 5) or 10:60 hides it.
                    if (addTimeHour < 24 && addTimeMinute < 60 && addTimeMinute % 15 == 0) {
                        SpacerHorSmall()
                        CircleButton(
                            icon = Icons.Default.Add,
                            size = 30.dp,
                            onClick = AddTimeSingleSubmit(days, model, addTimeHourState, addTimeMinuteState)
                        )
                    }
                }

            }
        }
    }


}

/**
 * Lists every date in the free-times map with its intervals in a horizontal row. The header button
 * calls removeFreeTime on the view model.
 */
@Composable
private fun RemoveTime(
    model: ScheduleDoctorViewModel
) {
    // The holder is passed on to each RemoveTimeItem, so it is kept alongside the delegated map.
    val freeTimesState = model.freeTimesMap.collectAsState()
    val freeTimes by freeTimesState

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            TextTitleSmall("Удалить часы и ")
            // Clicking goes straight to the view model with no arguments. Whatever removeFreeTime
            // applies comes from the view model's own state, not from values held here.
            AppTextButton(
                text = stringResource(R.string.save_changes),
                onClick = { model.removeFreeTime() }
            )

        }
        // Adds one date title and one LazyRow per key, in the map's own iteration order.
        for (date in freeTimes.keys) {
            TextTitleSmall(date.toString())
            SpacerVertSmall()
            LazyRow(
                horizontalArrangement = Arrangement.spacedBy(AppTheme.dimens.spacing_medium)
            ) {
                Timber.d("freetime date $date")

                // The loop runs inside the LazyRow builder and registers one item per interval. If
                // the map yields null for the date, return@LazyRow ends the builder and the row
                // stays empty.
                for (sessionInterval in freeTimes[date] ?: return@LazyRow) {
                    Timber.d("sessionInterval $sessionInterval")
                    // RemoveTimeItem returns a function over the item scope, which is invoked here
                    // with the LazyItemScope to emit the item's content.
                    item { RemoveTimeItem(sessionInterval, date, freeTimesState, model)(this) }
                }
            }
            SpacerVertSmall()
        }
    }
}

/**
 * Shows a titled card with a search button and the paged session list. The list content is
 * produced by ScheduleCardList from the collected paging items.
 */
@Composable
private fun ScheduleCard(
    navController: NavController,
    viewModel: ScheduleDoctorViewModel
) {
    // collectAsLazyPagingItems turns the view model's paging flow into items that the lazy list
    // loads as it scrolls.
    val sessionList = viewModel.sessions.collectAsLazyPagingItems()

    Card(
        modifier = Modifier.fillMaxSize(),
        elevation = 3.dp
    ) {
        Column(
            modifier = Modifier
                .padding(horizontal = AppTheme.dimens.spacing_xlarge),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            SpacerVertMedium()
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    modifier = Modifier.weight(1f),
                    text = stringResource(R.string.your_schedule).uppercase(),
                    color = AppTheme.colors.primaryVariant,
                    style = MaterialTheme.typography.h3
                )
                CircleButton(
                    icon = Icons.Default.Search,
                    bgColor = AppTheme.colors.lightTintBlue,
                    contentColor = AppTheme.colors.primary,
                ) {
                }
            }
            SpacerVertMedium()
            DividerHor()
            SpacerVertMedium()
            // The LazyColumn sits inside a plain non-scrolling Column, so it provides the only
            // scrolling for the session list.
            LazyColumn(content = ScheduleCardList(sessionList, viewModel))
            SpacerVertLarge()
        }
    }
}

/**
 * One session row: time and date on the left, a vertical divider, then client name, a demo marker
 * and the client's troubles text. The troubles text comes from a map in the view model that is
 * filled on demand.
 */
@Composable
fun ScheduleItem(
    session: Session,
    viewModel: ScheduleDoctorViewModel
) {
    // Maps a client id to that client's troubles text; entries appear after
    // updateClientTroublesMap has been called for the id.
    val clientTroubles by viewModel.clientTroublesMap.collectAsState()

    Row(
        // Needed to adapt height to the minimum height for a dividing line
        modifier = Modifier.height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                modifier = Modifier.padding(end = AppTheme.dimens.spacing_tiny),
                text = session.dateTime.timeHHmm(),
                color = AppTheme.colors.primaryVariant,
                fontWeight = FontWeight.Normal,
                style = MaterialTheme.typography.h4
            )
            Text(
                text = session.dateTime.daydMyyyy(),
                style = MaterialTheme.typography.overline
            )
        }

        SpacerHorMedium()

        // fillMaxHeight together with the row's intrinsic minimum height makes this 1.dp line as
        // tall as the taller side column, less the tiny vertical padding.
        Divider(
            modifier = Modifier
                .padding(vertical = AppTheme.dimens.spacing_tiny)
                .fillMaxHeight()
                .width(1.dp),
            color = MaterialTheme.colors.primary,
        )

        Column(
            modifier = Modifier
                .padding(
                    start = AppTheme.dimens.spacing_medium
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = session.client.shortName(),
                color = AppTheme.colors.textSecondary,
                style = MaterialTheme.typography.subtitle2
            )
            // A demo session gets an extra bold label under the client name.
            if (session.isDemo) {
                TextTinyBold(R.string.demo_session)
            }

            // Runs only for clients with a non-null id. A missing key triggers an update request
            // and shows nothing in this pass, and a later pass shows the text once the map holds
            // it. A key present with a null value shows nothing and is not requested again.
            session.client._id?.let {
                if (!clientTroubles.containsKey(it)) {
                    viewModel.updateClientTroublesMap(it)
                } else {
                    clientTroubles[it]?.let { troubles ->
                        TextTinyBold(
                            text = troubles,
                            color = AppTheme.colors.onSurface
                        )
                    }

                }
            }
        }
    }
}

/**
 * Shows the given string as an overline-styled label with small padding on all sides.
 */
@Composable
fun DayHeader(dayString: String) {
    Text(
        modifier = Modifier.padding(
            horizontal = AppTheme.dimens.spacing_small,
            vertical = AppTheme.dimens.spacing_small
        ),
        text = dayString,
        style = MaterialTheme.typography.overline
    )
}
