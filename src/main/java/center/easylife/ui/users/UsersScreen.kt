/*
 * Renders a table of sessions: a title, a header row of three labelled cells, then a lazily loaded
 * list with one row per session showing the client's short name, date and time. The public entry
 * point passes the view model to a private composable, which collects the model's paging flow so
 * that pages load as rows are reached. Header and data rows are built from the same cell
 * composable, so every cell has the same fixed size and the columns line up. Null items are
 * skipped.
 */
package center.easylife.ui.users

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.paging.compose.collectAsLazyPagingItems

import center.easylife.R
import center.easylife.data.model.Session
import center.easylife.ui.composables.SpacerHorSmall
import center.easylife.ui.composables.SpacerVertMedium
import center.easylife.ui.composables.TextTitleH2
import center.easylife.ui.theme.AppTheme
import center.easylife.utils.daydMyyyy
import center.easylife.utils.timeHHmmV

@Composable
fun UsersScreen(navController: NavController, usersViewModel: UsersViewModel) {
    Users(navController, usersViewModel)
}

@Composable
private fun Users(controller: NavController, model: UsersViewModel) {
    rememberScrollState()
    // Collecting inside composition ties the paging flow to this composable's lifetime; the item
    // count and indexing below both read from the returned object.
    val sessionListItems = model.sessions.collectAsLazyPagingItems()

    // The start edge uses spacing_xlarge while the other three sides use spacing_medium, so the
    // table sits further in from the left.
    Column(
        modifier =
        Modifier
            .padding(
                start = AppTheme.dimens.spacing_xlarge,
                top = AppTheme.dimens.spacing_medium,
                end = AppTheme.dimens.spacing_medium,
                bottom = AppTheme.dimens.spacing_medium,
            ).fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TextTitleH2(stringResource(R.string.title_users))
        SpacerVertMedium()
        AppointmentTitleRow()
        LazyColumn {
            // The item count includes placeholders the pager knows of but has not loaded, so some
            // indices can yield null.
            items(sessionListItems.itemCount) {
                // Indexing tells the pager that this index was reached, so the next page loads.
                val session = sessionListItems[it]
                // A null session draws no row at that index rather than a row of empty cells.
                if (session != null){
                    AppointmentRow(
                        session = session,
                        textColor = AppTheme.colors.onSurface,
                        bgColor = AppTheme.colors.surface
                    )
                }
            }
        }
    }
}

@Composable
private fun AppointmentTitleRow() {
    // Uses primary colours to set the header apart from data rows, which take their colours from
    // the caller. The cell order must match AppointmentRow: name, date, time.
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Item(
            text = stringResource(R.string.client_name),
            textColor = AppTheme.colors.onPrimary,
            bgColor = AppTheme.colors.primary
        )
        SpacerHorSmall()
        Item(
            text = stringResource(R.string.session_date),
            textColor = AppTheme.colors.onPrimary,
            bgColor = AppTheme.colors.primary
        )
        SpacerHorSmall()
        Item(
            text = stringResource(R.string.session_time),
            textColor = AppTheme.colors.onPrimary,
            bgColor = AppTheme.colors.primary
        )
    }
}

@Composable
private fun AppointmentRow(
    session: Session,
    textColor: Color,
    bgColor: Color,
) {
    // Same three cells and spacers in the same order as the header, so each value falls under its
    // title.
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Item(
            text = session.client.shortName(),
            textColor = textColor,
            bgColor = bgColor
        )
        SpacerHorSmall()
        Item(
            text = session.dateTime.daydMyyyy(),
            textColor = textColor,
            bgColor = bgColor
        )
        SpacerHorSmall()
        Item(
            text = session.dateTime.timeHHmmV(),
            textColor = textColor,
            bgColor = bgColor
        )
    }
}

@Composable
private fun Item(
    text: String,
    textColor: Color,
    bgColor: Color,
){
    // The cell is payment_cell_width plus 30.dp wide; if that dimension were 100.dp, each cell
    // would be 130.dp. Padding comes before background, so the coloured area is inset by
    // spacing_tiny and neighbouring cells show a gap.
    Box(
        Modifier
            .width(AppTheme.dimens.payment_cell_width + 30.dp)
            .height(AppTheme.dimens.payment_cell_height)
            .padding(AppTheme.dimens.spacing_tiny)
            .background(bgColor),
        contentAlignment = Alignment.Center){
        Text(text, color = textColor)
    }
}
