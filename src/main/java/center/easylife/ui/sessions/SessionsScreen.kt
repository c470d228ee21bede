/*
 * Shows the user's sessions: an optional full card for the active session above a paged, adaptive
 * grid of compact session cards. Sessions collects the role from LocalDataStore, the active
 * session from the view model's state flow and the paged sessions, then passes them down to the
 * cards. Each card shows the other party: the psych when the role is CLIENT, otherwise the client.
 * The full card treats a session as upcoming until one hour after its start, and uses that to
 * choose between video and reminder controls or chat history and rating. Reminder toggles go
 * through model.updateSession, with items::refresh handed over as its callback.
 */
package center.easylife.ui.sessions

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.Card
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems

import center.easylife.R
import center.easylife.data.LocalDataStore
import center.easylife.data.model.Role
import center.easylife.data.model.Session
import center.easylife.data.model.UpdateSession
import center.easylife.ui.composables.AppButton
import center.easylife.ui.composables.AppCheckbox
import center.easylife.ui.composables.Avatar
import center.easylife.ui.composables.ButtonVideo
import center.easylife.ui.composables.CircularProgressCenterHor
import center.easylife.ui.composables.DividerVert
import center.easylife.ui.composables.RatingStars
import center.easylife.ui.composables.SpacerHorLarge
import center.easylife.ui.composables.SpacerHorMedium
import center.easylife.ui.composables.SpacerHorTiny
import center.easylife.ui.composables.SpacerHorXXLarge
import center.easylife.ui.composables.SpacerVertLarge
import center.easylife.ui.composables.SpacerVertMedium
import center.easylife.ui.composables.SpacerVertSmall
import center.easylife.ui.composables.TextButtonTiny
import center.easylife.ui.composables.TextShortName
import center.easylife.ui.composables.TextTiny
import center.easylife.ui.composables.TextTinyBold
import center.easylife.ui.composables.TextTitleH2
import center.easylife.ui.theme.AppTheme
import center.easylife.ui.theme.notPaid
import center.easylife.ui.theme.paid
import center.easylife.utils.daydMyyyy
import center.easylife.utils.timeHHmmV

import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime

import timber.log.Timber

/**
 * Public entry point that only forwards its arguments to the private Sessions composable.
 */
@Composable
fun SessionsScreen(
    navController: NavController,
    sessionsViewModel: SessionsViewModel
) {
    Sessions(
        controller = navController,
        model = sessionsViewModel
    )
}

@Composable
private fun Sessions(
    controller: NavController,
    model: SessionsViewModel
) {
    // Role is null until the data store emits. A null role fails every Role.CLIENT check below, so
    // the cards show the client's side until the real role arrives.
    val role by LocalDataStore.roleFlow.collectAsState(initial = null)
    // A null active session hides the full card and leaves only the grid.
    val activeSession by model.activeSession.collectAsState()
    // The same LazyPagingItems instance feeds the grid, and its refresh is handed to
    // updateSession.
    val items = model.sessions.collectAsLazyPagingItems()
    Column(
        Modifier
            .padding(
                start = AppTheme.dimens.spacing_xlarge,
                end = AppTheme.dimens.spacing_medium,
                top = AppTheme.dimens.spacing_medium,
                bottom = AppTheme.dimens.spacing_medium
            )
            .fillMaxSize()
    ) {
        SpacerVertMedium()
        TextTitleH2(stringResource(R.string.my_sessions))
        SpacerVertMedium()
        activeSession?.let {
            // The reminder callback builds an UpdateSession from this session's id and the new
            // checked value. It passes items::refresh to updateSession as the callback, so the
            // paged list can reload.
            CardSessionFull(
                controller = controller,
                role = role,
                session = it,
                onReminderChange = { checked ->
                    model.updateSession(UpdateSession(it._id, checked), items::refresh)
                }
            )
        }
        SpacerVertLarge()
        // The setter writes straight into model.activeSession.value, which recomposes this screen
        // with the new full card.
        SessionItems(items, activeSession, role, setActiveSession = {
            model.activeSession.value = it
        })
        SpacerVertLarge()
    }
}

@Composable
private fun SessionItems(
    items: LazyPagingItems<Session>,
    activeSession: Session?,
    role: Role?,
    setActiveSession: (Session) -> Unit
) {
    // Adaptive columns fit as many cells of at least 300dp as the width allows and share the
    // leftover space among them. For example, a 700dp width gives 2 columns of 350dp each.
    LazyVerticalGrid(columns = GridCells.Adaptive(minSize = 300.dp)) {
        // The spinner is shown while the first page loads and while the next page is being
        // appended. It is emitted before the session items, so it takes the first grid cell.
        if (items.loadState.refresh == LoadState.Loading ||
            items.loadState.append == LoadState.Loading
        ) {
            item {
                CircularProgressCenterHor()
            }
        }
        // SessionItemCell returns a function that is called with the grid item scope and the
        // index. Looking up the item for that index happens inside that function.
        items(items.itemCount) { index ->
            SessionItemCell(items, activeSession, setActiveSession, role)(this, index)
        }
    }
}

@Composable
internal fun CardSession(
    session: Session,
    role: Role?,
    onClick: () -> Unit
) {
    // The avatar and name come from the other party. Any role other than CLIENT, including null,
    // shows the client.
    val avatar = if (role == Role.CLIENT) session.psych.avatar else session.client.avatar
    val shortName = if (role == Role.CLIENT) session.psych.shortName() else session.client.shortName()
    // Padding comes before clickable, so the outer padding ring is not part of the tap area.
    Card(
        modifier = Modifier
            .padding(AppTheme.dimens.spacing_small)
            .clickable { onClick() },
        elevation = 3.dp
    ) {
        // Min intrinsic height gives the row a fixed height, so the vertical divider can stretch
        // to match the taller column.
        Row(Modifier.height(IntrinsicSize.Min)) {
            Column(
                modifier = Modifier.padding(
                    horizontal = AppTheme.dimens.spacing_medium
                ),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Avatar(avatar)
                TextShortName(shortName)
                SpacerVertMedium()
            }
            SpacerHorMedium()
            DividerVert()
            SpacerHorLarge()
            Column(
                modifier = Modifier.padding(
                    end = AppTheme.dimens.spacing_medium,
                    bottom = AppTheme.dimens.spacing_medium,
                )
            ) {
                SpacerVertLarge()
                Row {
                    TextTinyBold(R.string.day)
                    TextTiny(session.dateTime.daydMyyyy())
                }
                Row {
                    TextTinyBold(R.string.time)
                    TextTiny(session.dateTime.timeHHmmV())
                }
                SpacerVertMedium()
                Row {
                    TextTinyBold(R.string.status)
                    SpacerHorTiny()
                    // The paid flag chooses both the label and its colour.
                    if (session.isPaid) {
                        TextTinyBold(R.string.paid, color = AppTheme.colors.paid)
                    } else {
                        TextTinyBold(R.string.not_paid, color = AppTheme.colors.notPaid)
                    }
                }
                if (role == Role.CLIENT) {
                    // Only clients see the psych's rating, and a missing rating is drawn as 0.0
                    // stars.
                    RatingStars(session.psych.rating ?: 0.0)
                }
            }
        }
    }
}

@Composable
internal fun CardSessionFull(
    controller: NavController,
    role: Role?,
    session: Session,
    onReminderChange: (checked: Boolean) -> Unit
) {
    // Logs the whole session on every recomposition of this card.
    Timber.d("session: $session")
    val zone = TimeZone.currentSystemDefault()
    val now = Clock.System.now().toLocalDateTime(zone)
    // The end time is one hour after the start, added in the system zone. For a 14:00 start it is
    // 15:00, so at 14:30 the session still counts as upcoming, and from 15:00 on it does not. With
    // no dateTime the end time is null, which takes the past branches below.
    val sessionEndTime = session.dateTime?.toInstant()?.plus(1, DateTimeUnit.HOUR, zone)?.toLocalDateTime(zone)
    val avatar = if (role == Role.CLIENT) session.psych.avatar else session.client.avatar
    val shortName = if (role == Role.CLIENT) session.psych.shortName() else session.client.shortName()
    Card(
        elevation = 3.dp
    ) {
        Row(Modifier.height(IntrinsicSize.Min)) {
            Column(
                modifier = Modifier.padding(AppTheme.dimens.spacing_large),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Avatar(avatar)
                TextShortName(shortName)
                SpacerVertSmall()
                // Without an id, neither the video button nor the chat history button is shown.
                session._id?.let {
                    Row {
                        // Before the end time, a video button is offered with the session id.
                        // After it, the card shows the chat history instead.
                        if (sessionEndTime != null && sessionEndTime > now) {
                            // A missing avatar is passed as the literal "none".
                            ButtonVideo(controller, it, avatar ?: "none")
                        } else {
                            AppButton(
                                text = stringResource(R.string.chat_history),
                                onClick = ChatHistoryAction(controller, session)
                            )
                        }
                    }
                }
            }
            SpacerHorMedium()
            DividerVert()
            SpacerHorLarge()
            Column {
                SpacerVertLarge()
                Row {
                    TextTinyBold(R.string.day)
                    TextTiny(session.dateTime.daydMyyyy())
                }
                Row {
                    TextTinyBold(R.string.time)
                    TextTiny(session.dateTime.timeHHmmV())
                }
                // Demo sessions get an extra type row, whose text is a fixed literal rather than a
                // string resource.
                if (session.isDemo)
                    Row {
                        TextTinyBold(R.string.type)
                        TextTiny("Сессия Знакомство")
                    }
                SpacerVertMedium()
                Row(verticalAlignment = Alignment.CenterVertically) {
                    TextTinyBold(R.string.status)
                    SpacerHorTiny()
                    // Unpaid sessions also get a payment button that navigates through
                    // PaymentsAction.
                    if (session.isPaid) {
                        TextTinyBold(R.string.paid, color = AppTheme.colors.paid)
                    } else {
                        TextTinyBold(R.string.not_paid, color = AppTheme.colors.notPaid)
                        SpacerHorMedium()
                        TextButtonTiny(
                            text = stringResource(R.string.payment),
                            icon = Icons.Default.Close,
                            color = AppTheme.colors.primary,
                            onClick = PaymentsAction(controller)
                        )
                    }
                }
                SpacerVertMedium()
                // The reminder checkbox shows the flag for the viewer's side: notifyClient for
                // CLIENT, notifyPsych for any other role, null included. Once the session has
                // ended, only clients get the evaluate button, and other roles see nothing in this
                // spot.
                if (sessionEndTime != null && sessionEndTime > now) { // session is upcoming
                    AppCheckbox(
                        text = stringResource(R.string.reminder_session),
                        isChecked = if (role == Role.CLIENT) session.notifyClient else session.notifyPsych,
                        onCheckedChange = onReminderChange
                    )
                } else if (role == Role.CLIENT) {
                    TextButtonTiny(
                        text = stringResource(R.string.evaluate),
                        color = AppTheme.colors.primary,
                        onClick = RatingQuestionsAction(controller, session)
                    )
                }
                SpacerVertMedium()
            }
            // Three extra-large spacers add trailing room to the right of the details column
            // inside the card.
            SpacerHorXXLarge()
            SpacerHorXXLarge()
            SpacerHorXXLarge()
        }
    }
}

@Composable
@Preview
fun SessionsPreview() {
    AppTheme {

    }
}
