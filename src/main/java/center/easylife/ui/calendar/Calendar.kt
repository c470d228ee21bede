/*
 * Draws a month calendar in Compose. A header shows the month name, the year and previous/next
 * buttons. Below it sits a three-page horizontal pager, and each page draws a weekday row and the
 * weeks of one month as tappable day circles. Calendar hands the same MonthState to the header and
 * the pager, while MonthPagerState, built from that MonthState and the pager state, supplies the
 * month for each page index. Each Day reads the user role from LocalDataStore to decide whether a
 * tap reaches the selection state, and dates listed in datesWithSession get a small mark.
 */
package center.easylife.ui.calendar

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import center.easylife.R
import center.easylife.data.LocalDataStore
import center.easylife.data.model.Role
import center.easylife.ui.composables.CircleButton
import center.easylife.ui.composables.SpacerHorLarge
import center.easylife.ui.composables.SpacerHorMedium
import center.easylife.ui.composables.SpacerVertMedium
import center.easylife.ui.composables.SpacerVertSmall
import center.easylife.ui.theme.AppTheme
import center.easylife.ui.theme.divider
import center.easylife.ui.theme.lightTintBlue
import center.easylife.utils.today
import center.easylife.utils.datetime.DayState
import center.easylife.utils.datetime.MonthPagerState
import center.easylife.utils.datetime.MonthState
import center.easylife.utils.datetime.getWeeks
import center.easylife.utils.datetime.selection.DynamicSelectionState
import center.easylife.utils.datetime.selection.SelectionMode
import center.easylife.utils.datetime.selection.SelectionState
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import timber.log.Timber

/**
 * A calendar which consists of a month header and a pager, displaying days in the month.
 * @param showAdjacentMonths Whether days of the previous and next months are shown in each month's weeks.
 * @param calendarState Calendar state which keeps track of the shown month and the user selected dates.
 */
@Composable
fun <T : SelectionState> Calendar(
    calendarState: CalendarState<T>,
    datesWithSession: List<LocalDate>,
    showAdjacentMonths: Boolean = true
) {

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The header's arrow buttons write to this same MonthState, which is the month
        // MonthPagerState is built around.
        MonthHeader(monthState = calendarState.monthState)
        MonthPager(
            showAdjacentMonths,
            datesWithSession,
            calendarState.selectionState,
            calendarState.monthState
        )
    }
}

/**
 * The pager's page count is fixed and never changes. Which month a page shows is decided only by
 * MonthPagerState.getMonthForIndex.
 */
@Composable
private fun <T : SelectionState> MonthPager(
    showAdjacentMonths: Boolean,
    datesWithSession: List<LocalDate>,
    selectionState: T,
    monthState: MonthState,
    modifier: Modifier = Modifier
) {
    // Starting on page 1 of three leaves one page on each side to swipe to.
    val pagerState = rememberPagerState(initialPage = 1)
    val scope = rememberCoroutineScope()
    // remember has no keys here, so the MonthPagerState stays bound to the first scope, monthState
    // and pagerState for as long as MonthPager stays in the composition.
    val monthPagerState = remember {
        MonthPagerState(
            scope,
            monthState,
            pagerState
        )
    }

    HorizontalPager(
        count = 3,
        state = pagerState,
        verticalAlignment = Alignment.Top,
    ) { page ->
        val currentMonth = monthPagerState.getMonthForIndex(page)
        MonthContent(
            showAdjacentMonths,
            datesWithSession,
            selectionState,
            currentMonth
        )
        Spacer(modifier = Modifier.fillMaxHeight(1f))
    }
}


@Composable
private fun <T : SelectionState> MonthContent(
    showAdjacentMonths: Boolean,
    datesWithSession: List<LocalDate>,
    selectionState: T,
    currentMonth: LocalDate
) {

    // Mirrors the rows below, where each of the seven cells is circle-sized and followed by a
    // medium spacer. For example, a 40dp circle and 8dp spacing give 7 × 40 + 7 × 8 = 336dp, so
    // the dividers span the grid exactly.
    val totalWidth: Dp = AppTheme.dimens.button_circle_size * 7 + AppTheme.dimens.spacing_medium * 7
    val weekDays = stringArrayResource(id = R.array.week_days_short_array)


    Timber.d("divider $totalWidth")
    Timber.d("test")
    Column {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Each weekday name gets a box the size of a day circle, so the header columns line up
            // with the day cells beneath them.
            for (wd in weekDays) {
                Box(
                    modifier = Modifier.size(AppTheme.dimens.button_circle_size),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = wd,
                        color = AppTheme.colors.onSurface
                    )
                }
                SpacerHorMedium()
            }
        }
        SpacerVertSmall()
        Divider(
            modifier = Modifier
                .width(totalWidth)
                .height(1.dp),
            color = AppTheme.colors.divider
        )
        SpacerVertSmall()

        // With showAdjacentMonths set, the weeks also carry days of the previous and next months.
        // Those days are drawn and made tappable like any other day.
        for (week in currentMonth.getWeeks(showAdjacentMonths)) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // A new DayState is built for every day on each recomposition. contains compares
                // whole LocalDate values, so only the exact date gets the session mark and the
                // client tap rule.
                week.days.forEach { day ->
                    Day(
                        state = DayState(
                            day = day,
                            selectionState = selectionState
                        ),
                        hasSession = datesWithSession.contains(day.date),
                    )
                    SpacerHorMedium()
                }
            }
            SpacerVertMedium()
        }
        SpacerVertSmall()
        Divider(
            modifier = Modifier
                .width(totalWidth)
                .height(1.dp),
            color = AppTheme.colors.divider
        )
    }
}

// DATE HEADER
@Composable
private fun MonthHeader(
    monthState: MonthState,
    modifier: Modifier = Modifier
) {
    // The array is indexed by Month.ordinal, which is 0 for January. It must therefore hold twelve
    // names in calendar order, or the header shows the wrong month or goes out of range.
    val calendarMonths = stringArrayResource(id = R.array.months_array)

    Row(
        modifier = modifier
            .padding(AppTheme.dimens.spacing_large)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painterResource(R.drawable.ic_calendar),
            contentDescription = null
        )
        SpacerHorLarge()

        // uppercase() uses the default locale rules.
        Text(
            text = calendarMonths[monthState.currentMonth.month.ordinal].uppercase(),
            color = AppTheme.colors.primaryVariant,
            style = MaterialTheme.typography.h4
        )
        SpacerHorMedium()
        // The weight on the year text takes up the spare width, which pushes the two arrow buttons
        // to the end of the row.
        Text(
            text = monthState.currentMonth.year.toString(),
            modifier = Modifier.weight(1f),
            color = AppTheme.colors.primaryVariant,
            style = MaterialTheme.typography.h4
        )
        // remember(monthState) keeps the click lambda stable until a different MonthState is
        // passed in. kotlinx-datetime clamps month arithmetic to the last valid day, so March 31
        // minus one month becomes the end of February.
        CircleButton(
            icon = Icons.Default.KeyboardArrowLeft,
            bgColor = AppTheme.colors.lightTintBlue,
            contentColor = AppTheme.colors.primary,
            onClick = remember(monthState) {
                { monthState.currentMonth = monthState.currentMonth.minus(1, DateTimeUnit.MONTH) }
            }
        )
        SpacerHorMedium()
        CircleButton(
            icon = Icons.Default.KeyboardArrowRight,
            bgColor = AppTheme.colors.lightTintBlue,
            contentColor = AppTheme.colors.primary,
            onClick = remember(monthState) {
                { monthState.currentMonth = monthState.currentMonth.plus(1, DateTimeUnit.MONTH) }
            }
        )
    }
}

// DAY
@Composable
private fun <T : SelectionState> Day(
    state: DayState<T>,
    hasSession: Boolean
) {
    val date = state.day.date
    val selectionState = state.selectionState
    val isSelected = selectionState.isDateSelected(date)

    // Every Day cell collects the role flow on its own. Until the first value arrives the role is
    // null, and taps fall through to the empty branch.
    val roleState = LocalDataStore.roleFlow.collectAsState(null)

    Box(
        modifier = Modifier
            .background(
                color = if (isSelected) AppTheme.colors.primary else AppTheme.colors.surface,
                shape = CircleShape
            )
            .size(AppTheme.dimens.button_circle_size)
            .clickable {
                // Psychologists can pick only today or later dates. For example, with today the
                // 10th, a tap on the 9th is ignored. Clients can pick only dates that have a
                // session. Any other role, or no role, ignores taps.
                when (roleState.value) {
                    Role.PSYCH -> {
                        if (date >= today())
                            selectionState.onDateSelected(date)
                    }
                    Role.CLIENT -> {
                        if (hasSession)
                            selectionState.onDateSelected(date)
                    }
                    else -> {}
                }

            },
        contentAlignment = Alignment.Center
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The day number switches to onPrimary on the selected circle so it stays readable
            // against the primary background.
            Text(
                text = date.dayOfMonth.toString(),
                color = if (isSelected) AppTheme.colors.onPrimary else AppTheme.colors.onSurface,
            )
            // A 2dp Divider serves as a small square marker for dates that have a session.
            if (hasSession) {
                Divider(
                    modifier = Modifier.size(2.dp),
                    color = AppTheme.colors.primary
                )
            }
        }
    }
}

/**
 * Builds a CalendarState whose month and selection parts are held with rememberSaveable, so both
 * survive configuration changes. onSelectionChanged goes to the Saver as well as the constructor,
 * so a restored selection state still reports changes. The outer remember has no keys, which means
 * later calls keep the first monthState and selectionState.
 */
@Composable
fun rememberSelectableCalendarState(
    initialMonth: LocalDate = today(),
    initialSelection: List<LocalDate> = emptyList(),
    initialSelectionMode: SelectionMode = SelectionMode.Single,
    onSelectionChanged: (List<LocalDate>) -> Unit = {},
    monthState: MonthState = rememberSaveable(saver = MonthState.Saver()) {
        // initialMonth is used only when no saved state exists. After a restore, the Saver
        // supplies the month instead.
        MonthState(initialMonth)
    },
    selectionState: DynamicSelectionState = rememberSaveable(
        saver = DynamicSelectionState.Saver(
            selectionCallback = onSelectionChanged
        )
    ) { DynamicSelectionState(
        selectionCallback = onSelectionChanged,
        initialSelection = initialSelection,
        selectionMode = initialSelectionMode
    ) }
) = remember {
    // The returned state is what Calendar reads its monthState and selectionState from.
    CalendarState(
        monthState = monthState,
        selectionState = selectionState,
    )
}
