/*
 * Renders the payment screen: unpaid sessions and tariff packages with pay and delete actions,
 * saved credit cards, an add-card action, a customer-service card and a paged history of confirmed
 * payments. Data comes from PaymentViewModel flows collected as Compose state, and user actions go
 * back either as view-model calls or as navigation to the EvtaTia route, which carries a
 * PaymentEvtaTia serialized to JSON. Each pay click chooses between those two paths by checking
 * whether the credit-card list is non-empty at the moment of the click. InitPaymentScreen wraps
 * the same screen in a left-panel layout and records an init step in LocalDataStore.
 * ComposableSingletons_PaymentScreenKt holds the lambdas that draw the history cells.
 */
package center.easylife.ui.payments

import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.CreditCard
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems

import center.easylife.R
import center.easylife.BaseScreen
import center.easylife.data.LocalDataStore
import center.easylife.data.model.CreditCard
import center.easylife.data.model.Doctor
import center.easylife.data.model.Payment
import center.easylife.data.model.PaymentType
import center.easylife.data.model.PaymentEvtaTia
import center.easylife.data.model.Session
import center.easylife.data.model.Tariff
import center.easylife.ui.composables.AppButton
import center.easylife.ui.composables.Avatar
import center.easylife.ui.composables.CircleButton
import center.easylife.ui.composables.ScreenWithLeftPanel
import center.easylife.ui.composables.SpacerHorMedium
import center.easylife.ui.composables.SpacerVertLarge
import center.easylife.ui.composables.SpacerVertMedium
import center.easylife.ui.composables.SpacerVertSmall
import center.easylife.ui.composables.SpacerVertXLarge
import center.easylife.ui.composables.TextButtonTiny
import center.easylife.ui.composables.TextCard
import center.easylife.ui.composables.TextCostSession
import center.easylife.ui.composables.TextShortName
import center.easylife.ui.composables.TextTiny
import center.easylife.ui.composables.TextTinyBold
import center.easylife.ui.composables.TextTitleH2
import center.easylife.ui.theme.AppTheme
import center.easylife.ui.theme.close
import center.easylife.utils.daydMyyyy
import center.easylife.utils.toDate
import center.easylife.utils.timeHHmmV

import com.google.accompanist.flowlayout.FlowRow

import kotlinx.serialization.encodeToString

import java.text.SimpleDateFormat
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyItemScope
import center.easylife.data.model.Sample
import center.easylife.ui.composables.CircularProgressCenterHor
import center.easylife.ui.composables.SpacerVertTiny
import center.easylife.ui.init_profile.InitLeftPanel

/**
 * Shows the client's name and avatar beside InitLeftPanel, with PaymentScreen as the main content;
 * the name falls back to "Гость" while the user flow has not emitted or emits null.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)
@Composable
fun InitPaymentScreen(navController: NavController, paymentViewModel: PaymentViewModel) {

    // LaunchedEffect keyed on Unit runs once each time this composable enters the composition and
    // is not restarted by recomposition, so the step is written once per visit.
    LaunchedEffect(Unit) {
        LocalDataStore.setInitStep(4)
    }

    ScreenWithLeftPanel(
        panel = {
            val client by LocalDataStore.userFlow.collectAsState(initial = null)

            Text(
                client?.name ?: "Гость",
                style = MaterialTheme.typography.subtitle1
            )

            SpacerVertMedium()

            Avatar(fileName = client?.avatar)

            InitLeftPanel()
        }
    ) {

        // Receives the same controller and view model, so every action behaves exactly as on the
        // standalone PaymentScreen.
        PaymentScreen(
            navController = navController,
            paymentViewModel = paymentViewModel
        )

    }

}

@OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)
@Composable
fun PaymentScreen(
    navController: NavController,
    paymentViewModel: PaymentViewModel
) {

    // The whole column scrolls vertically, and the payment history below is a horizontal LazyRow,
    // so its scrolling runs across this scroll rather than along it.
    val scroll = rememberScrollState()

    // Until the card flow delivers a value, creditCards is the empty default, so the no-card
    // notice shows and pay clicks take the EvtaTia route; each onPayClick reads this state when it
    // is clicked, not when it is composed.
    val creditCards by paymentViewModel.creditCards.collectAsState(emptyList())
    // With these empty defaults the session and tariff sections draw nothing until their flows
    // deliver non-empty lists.
    val sessions by paymentViewModel.sessions.collectAsState(listOf())
    val tariffs by paymentViewModel.tariffs.collectAsState(listOf())

    // Collected as LazyPagingItems, the history loads its pages as items are read by index in
    // PaymentHistoryBox.
    val getPayments = paymentViewModel.getPayments.collectAsLazyPagingItems()

    Column(
        modifier = Modifier
            .padding(AppTheme.dimens.spacing_medium)
            .fillMaxSize()
            .verticalScroll(scroll)
    ) {

        TextTitleH2(stringResource(R.string.balance_replenishment))

        SpacerVertMedium()

        Divider()

        SpacerVertMedium()

        // The session's dateTime string is the only identifier passed to deleteSession. On a pay
        // click, a session with sessionCost 2500 becomes a SINGLE_SESSION payment with paymentSum
        // 2500, carrying that session's dateTime.
        Sessions(
            sessions,
            onDelete = { dateTime -> paymentViewModel.deleteSession(dateTime = dateTime) },
            onPayClick = {
                val payment = PaymentEvtaTia(
                    type = PaymentType.SINGLE_SESSION,
                    paymentSum = it.sessionCost,
                    description = "EasyLife",
                    emailTo = "Оплата за сессию.",
                    dateTime = it.dateTime
                )

                val stringifyJson = LocalDataStore.json.encodeToString(payment)

                // With a saved card the payment goes straight through, otherwise via the EvtaTia screen.
                if (creditCards.isNotEmpty()) {
                    // A saved card pays the session directly; the serialized payment JSON built
                    // above is used only on the EvtaTia route.
                    paymentViewModel.paySession(newSession = it.toNewSession())
                } else {
                    // The payment travels as raw JSON inside the route segment, so the EvtaTia
                    // destination must decode the same PaymentEvtaTia shape from this argument.
                    navController.navigate("${BaseScreen.EvtaTia.name}/${stringifyJson}")
                }
            }
        )

        // Both ids are passed to deleteTariff, and either one may be null depending on which kind
        // of tariff the entry holds.
        Tariffs(
            tariffs = tariffs,
            onDelete = { tariff ->
                paymentViewModel.deleteTariff(
                    doctorTariffId = tariff.doctorTariff?._id,
                    clientTariffId = tariff.clientTariff?._id
                )
            },
            onPayClick = { tariff ->

                val paymentParams = when {
                    // doctorTariff is checked first, so when both are set the doctor tariff's cost
                    // and id win. For example, cost 6000 with sessionsAmount 4 gives paymentSum
                    // 6000 and an emailTo text naming 4 sessions.
                    tariff.doctorTariff != null -> PaymentEvtaTia(
                        type = PaymentType.TARIFF,
                        paymentSum = tariff.doctorTariff.cost,
                        description = "EasyLife",
                        emailTo = "Оплата за группу из ${tariff.doctorTariff.sessionsAmount} сессий.",
                        doctorTariff = tariff.doctorTariff._id
                    )
                    // Reached only when doctorTariff is null; if clientTariff is null too, the
                    // result is null.
                    tariff.clientTariff != null -> PaymentEvtaTia(
                        type = PaymentType.TARIFF,
                        paymentSum = tariff.clientTariff.cost,
                        description = "EasyLife",
                        emailTo = "Оплата за группу из ${tariff.clientTariff.sessionsAmount} сессий.",
                        clientTariff = tariff.clientTariff._id
                    )
                    else -> null
                }

                paymentParams?.let {
                    // As with sessions, the JSON is built before the branch, but only the
                    // navigation route uses it.
                    val stringifyJson = LocalDataStore.json.encodeToString(it)
                    // A tariff with neither kind never gets here, so its pay button does nothing,
                    // even when cards are saved.
                    if (creditCards.isNotEmpty()) {
                        // The saved-card path sends tariff.toPaymentRequest() and ignores the
                        // paymentParams built above.
                        paymentViewModel.payTariff(tariff.toPaymentRequest())
                    } else {
                        navController.navigate("${BaseScreen.EvtaTia.name}/${stringifyJson}")
                    }
                }
            }
        )

        // CreditCards gets the view model itself, so that each card's delete and set-primary
        // buttons can call it.
        CreditCards(paymentViewModel = paymentViewModel, creditCards = creditCards)

        SpacerVertLarge()

        // Adding a card is always routed through EvtaTia as an ADD_CARD payment of 1.0, whether
        // or not other cards are saved.
        AppButton(text = stringResource(R.string.add_card), onClick = {
            val payment = PaymentEvtaTia(
                type = PaymentType.ADD_CARD,
                paymentSum = 1.0,
                description = "EasyLife",
                emailTo = "Привязка карты."
            )

            val stringifyJson = LocalDataStore.json.encodeToString(payment)

            navController.navigate("${BaseScreen.EvtaTia.name}/${stringifyJson}")
        })

        SpacerVertLarge()

        TextCard(
            titleId = R.string.customer_service,
            text = stringResource(R.string.customer_service_desc)
        )

        SpacerVertXLarge()

        // The heading and row appear only once at least one history entry is loaded; itemCount
        // counts every entry, whatever its status, not just confirmed ones.
        if (getPayments.itemCount > 0)
            PaymentHistoryBox(getPayments)

        SpacerVertXLarge()
    }

}

/**
 * Draws nothing, not even the heading, for an empty list. Sessions whose dateTime is null get
 * neither a card nor a pay button.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)
@Composable
internal fun Sessions(
    sessions: List<Session>,
    onDelete: (String) -> Unit,
    onPayClick: (Session) -> Unit
) {
    if (sessions.isNotEmpty()) {
        Text(
            text = stringResource(R.string.record),
            fontWeight = FontWeight.Black,
            style = MaterialTheme.typography.subtitle2
        )

        SpacerVertMedium()

        FlowRow(
            mainAxisSpacing = AppTheme.dimens.spacing_medium,
            crossAxisSpacing = AppTheme.dimens.spacing_large
        ) {
            sessions.forEach { session ->
                session.dateTime?.let { dateTime ->
                    Column() {

                        // The remembered adapter is rebuilt whenever onDelete or dateTime changes.
                        // It ignores the string the card hands it and always forwards this
                        // session's dateTime.
                        CardDoctorSessionPay(
                            session = session,
                            onDelete = remember(onDelete, dateTime) { { _: String -> onDelete(dateTime) } }
                        )

                        SpacerVertMedium()

                        AppButton(
                            text = stringResource(R.string.payment),
                            onClick = { onPayClick(session) }
                        )

                    }
                }
            }
        }

        SpacerVertLarge()
    }
}

/**
 * Unlike Sessions there is no heading. Tariffs whose doctor is null are skipped, because the card
 * needs a Doctor to draw.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)
@Composable
internal fun Tariffs(
    tariffs: List<Tariff>,
    onDelete: (tariff: Tariff) -> Unit,
    onPayClick: (tariff: Tariff) -> Unit
) {
    if (tariffs.isNotEmpty()) {
        FlowRow(
            mainAxisSpacing = AppTheme.dimens.spacing_medium,
            crossAxisSpacing = AppTheme.dimens.spacing_large
        ) {
            tariffs.forEach { tariff ->

                tariff.doctor?.let { doctor ->

                    Column() {

                        // Keyed only on onDelete: the adapter forwards whatever tariff the card
                        // hands back, so it does not depend on which tariff this slot holds.
                        CardDoctorTariffPay(
                            tariff = tariff,
                            doctor = doctor,
                            onClose = remember(onDelete) { { deleted: Tariff -> onDelete(deleted) } }
                        )

                        SpacerVertMedium()

                        AppButton(
                            text = stringResource(R.string.payment),
                            onClick = { onPayClick(tariff) }
                        )

                    }

                }
            }
        }

        SpacerVertLarge()
    }
}

@OptIn(
    ExperimentalMaterialApi::class,
    ExperimentalComposeUiApi::class
)
/**
 * Lists each saved card with its actions, or shows the restrictions notice when the list is empty.
 */
@Composable
private fun CreditCards(
    paymentViewModel: PaymentViewModel,
    creditCards: List<CreditCard>
) {

    if (creditCards.isNotEmpty()) {
        Text(
            text = stringResource(R.string.my_cards),
            fontWeight = FontWeight.Black,
            style = MaterialTheme.typography.subtitle2
        )

        SpacerVertMedium()

        FlowRow(
            mainAxisSpacing = AppTheme.dimens.spacing_medium,
            crossAxisSpacing = AppTheme.dimens.spacing_large
        ) {
            creditCards.forEach { card ->

                Column() {
                    CardCreditCard(card)

                    // A delete button is offered on every card, the primary one included.
                    TextButtonTiny(
                        text = stringResource(R.string.delete_card),
                        icon = Icons.Default.Close,
                        onClick = { paymentViewModel.deleteCreditCard(card) }
                    )

                    // Set-primary is offered only on non-primary cards; the primary card is
                    // labelled inside CardCreditCard instead.
                    if (!card.primary) {
                        TextButtonTiny(
                            text = stringResource(R.string.set_card_primary),
                            icon = Icons.Default.CreditCard,
                            onClick = { paymentViewModel.setCreditCardPrimary(card) }
                        )
                    }
                }

                // This spacer sits inside the FlowRow, so it is laid out as its own flow item next
                // to the card's column.
                SpacerVertXLarge()

            }

        }

        SpacerVertMedium()
    } else {
        // With no saved cards a restrictions notice replaces the card list, and payments then go
        // through the EvtaTia screen.
        TextCard(
            titleId = R.string.add_card_restrictions,
            text = stringResource(R.string.add_card_restrictions_desc)
        )
    }
}

/**
 * Draws a fixed 330 by 200 dp card with a chip image, the card title and, for the primary card
 * only, the label "Основная".
 */
@Composable
internal fun CardCreditCard(creditCard: CreditCard) {
    Card(
        modifier = Modifier
            .height(200.dp)
            .width(330.dp),
        backgroundColor = AppTheme.colors.primaryVariant,
        elevation = 3.dp,
    ) {
        Column(modifier = Modifier.padding(AppTheme.dimens.spacing_large)) {

            // A null contentDescription marks the chip image as decorative, so accessibility
            // services skip it.
            Image(
                painter = painterResource(id = R.drawable.ic_credit_card_chip),
                contentDescription = null
            )

            SpacerVertMedium()

            Text(
                text = creditCard.title,
                style = MaterialTheme.typography.subtitle1
            )

            SpacerVertMedium()

            if (creditCard.primary) {
                Text(
                    text = "Основная",
                    style = MaterialTheme.typography.subtitle1
                )
            }
        }
    }
}

/**
 * Draws the history heading with an underline, then a horizontal row: a loading item while needed,
 * a header column, and one column per loaded entry.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun PaymentHistoryBox(paymentsListItems: LazyPagingItems<Payment>) {

    Column(
        modifier = Modifier
            .width(IntrinsicSize.Max)
    ) {
        Text(
            text = stringResource(R.string.payment_history),
            modifier = Modifier.padding(AppTheme.dimens.spacing_small),
            color = AppTheme.colors.primaryVariant,
            fontWeight = FontWeight.Bold
        )

        Divider(color = AppTheme.colors.primary)
    }

    SpacerVertMedium()

    LazyRow {

        // The spinner is the first item whenever the refresh or append load is in progress.
        // Because the caller composes this box only once entries exist, the spinner shows during
        // reloads and appends.
        if (paymentsListItems.loadState.refresh == LoadState.Loading || paymentsListItems.loadState.append == LoadState.Loading) {
            item(content = ComposableSingletons_PaymentScreenKt.progressItem)
        }

        // A header column ("Дата" over "Сумма"), then one column per confirmed payment.
        item(content = ComposableSingletons_PaymentScreenKt.paymentHeaderColumn)

        // Reading paymentsListItems[index] reports the access to the paging library, which then
        // fetches further pages as the row nears its end. Unloaded slots arrive as null.
        items(paymentsListItems.itemCount) { index ->
            ComposableSingletons_PaymentScreenKt.confirmedPaymentColumn(this, paymentsListItems[index])
        }

    }
}

/**
 * A fixed-size history cell whose size comes from the theme dimensions. Padding is applied before
 * background, so the coloured area is inset by spacing_tiny and gaps show between neighbouring
 * cells.
 */
@Composable
private fun PaymentItem(
    text: String,
    textColor: Color,
    bgColor: Color
) {
    Box(
        modifier = Modifier
            .width(AppTheme.dimens.payment_cell_width)
            .height(AppTheme.dimens.payment_cell_height)
            .padding(AppTheme.dimens.spacing_tiny)
            .background(bgColor),
        contentAlignment = Alignment.Center
    ) {
        Text(text = text, color = textColor)
    }
}

/**
 * Shows the psychologist's avatar, short name and education, the session's day and time, a close
 * button and the session cost.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)
@Composable
internal fun CardDoctorSessionPay(
    session: Session,
    onDelete: (String) -> Unit
) {

    // Keyed by session.dateTime: when a session before it is deleted, this slot shows the next
    // session, and its day and time must follow.
    var dayText by remember(session.dateTime) { mutableStateOf(session.dateTime.daydMyyyy()) }
    var timeText by remember(session.dateTime) { mutableStateOf(session.dateTime.timeHHmmV()) }

    Card(
        modifier = Modifier.width(IntrinsicSize.Max),
        elevation = 3.dp
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Row() {

                Avatar(fileName = session.psych.avatar)

                SpacerHorMedium()

                Column() {

                    SpacerVertLarge()

                    TextShortName(shortName = session.psych.shortName())

                    Text(
                        session.psych.education.joinToString(),
                        style = MaterialTheme.typography.caption
                    )

                    SpacerVertSmall()

                    Row() {

                        TextTinyBold(id = R.string.day)

                        TextTiny(text = dayText)

                    }

                    Row() {

                        TextTinyBold(id = R.string.time)

                        TextTiny(text = timeText)

                    }

                }

                // The close button calls onDelete only when dateTime is non-null; Sessions has
                // already skipped sessions without one.
                CircleButton(
                    bgColor = AppTheme.colors.surface,
                    contentColor = AppTheme.colors.close,
                    icon = Icons.Default.Close,
                    onClick = { session.dateTime?.let { onDelete(it) } }
                )

            }

            SpacerVertMedium()

            Divider()

            SpacerVertSmall()

            // Shows the single-session cost without a session count, unlike the tariff card.
            TextCostSession(cost = session.sessionCost)

            SpacerVertSmall()
        }
    }
}

/**
 * Shows the doctor's details, a "Пакетный тариф" heading, and a day row plus a time row for each
 * entry in tariff.dateTimes; two dates give four rows.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)
@Composable
internal fun CardDoctorTariffPay(
    tariff: Tariff,
    doctor: Doctor,
    onClose: (tariff: Tariff) -> Unit
) {

    Card(
        modifier = Modifier.width(IntrinsicSize.Max),
        elevation = 3.dp
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Row() {

                Avatar(fileName = doctor.avatar)

                SpacerHorMedium()

                Column() {

                    SpacerVertLarge()

                    TextShortName(shortName = doctor.shortName())

                    Text(
                        doctor.education.joinToString(),
                        style = MaterialTheme.typography.caption
                    )

                    SpacerVertSmall()

                    TextTinyBold(text = "Пакетный тариф")

                    for (dateTime in tariff.dateTimes) {

                        Row() {

                            TextTinyBold(id = R.string.day)

                            TextTiny(text = dateTime.daydMyyyy())

                        }

                        Row() {

                            TextTinyBold(id = R.string.time)

                            TextTiny(text = dateTime.timeHHmmV())

                        }

                    }
                }

                CircleButton(
                    bgColor = AppTheme.colors.surface,
                    contentColor = AppTheme.colors.close,
                    icon = Icons.Default.Close,
                    onClick = { onClose(tariff) }
                )

            }

            SpacerVertMedium()

            Divider()

            SpacerVertSmall()

            // Uses the same precedence as the pay click: the doctor tariff's cost and count come
            // first, and when neither tariff is set no cost is shown.
            if (tariff.doctorTariff != null) {
                TextCostSession(
                    cost = tariff.doctorTariff.cost,
                    number = tariff.doctorTariff.sessionsAmount
                )
            } else if (tariff.clientTariff != null) {
                TextCostSession(
                    cost = tariff.clientTariff.cost,
                    number = tariff.clientTariff.sessionsAmount
                )
            }

            SpacerVertSmall()

        }
    }
}

/**
 * Renders in both light and night modes and draws only the left panel with the client's name and
 * avatar.
 */
@Preview
@Preview(uiMode = UI_MODE_NIGHT_YES)
@Composable
private fun PaymentPreview() {
    AppTheme {
        ScreenWithLeftPanel(
            panel = {
                val client by LocalDataStore.userFlow.collectAsState(initial = null)

                Text(
                    client?.name ?: "Гость",
                    style = MaterialTheme.typography.subtitle1
                )

                SpacerVertMedium()

                Avatar(fileName = client?.avatar)
            }
        ) {
        }

    }
}

/**
 * Holds composable lambdas as vals, so the same instances are handed to LazyRow items and other
 * callers on every recomposition.
 */
object ComposableSingletons_PaymentScreenKt {
  internal val initLeftPanel: @Composable() () -> Unit = @Composable {
    InitLeftPanel()
  }

  /**
   * The loading item, drawn by CircularProgressCenterHor.
   */
  internal val progressItem: @Composable LazyItemScope.() -> Unit = {
    CircularProgressCenterHor()
  }

  /**
   * The first history column: "Дата" over "Сумма" in primary colours, lined up with the
   * date-over-cost cells of each payment column.
   */
  internal val paymentHeaderColumn: @Composable LazyItemScope.() -> Unit = {
      Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        PaymentItem("Дата", AppTheme.colors.onPrimary, AppTheme.colors.primary)
        PaymentItem("Сумма", AppTheme.colors.onPrimary, AppTheme.colors.primary)
      }
  }

  /**
   * Null placeholders and any status other than the exact, case-sensitive string "confirmed" draw
   * nothing. A "pending" entry therefore takes a slot but shows no cells.
   */
  internal val confirmedPaymentColumn: @Composable LazyItemScope.(Payment?) -> Unit = { payment: Payment? ->

      if (payment != null) {
        if (payment.status == "confirmed") {
          Column(verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top,horizontalAlignment = Alignment.Start) {
            // The top cell shows updatedAt formatted by toDate and the bottom cell shows the text
            // from cost(), matching the header order.
            PaymentItem(payment.updatedAt.toDate(), AppTheme.colors.onSurface, AppTheme.colors.surface)
            PaymentItem(payment.cost(), AppTheme.colors.onSurface, AppTheme.colors.surface)
          }
        }
      }
  }

  /**
   * Draws each card composable once with Sample data and callbacks that do nothing.
   */
  internal val previewContent: @Composable () -> Unit = {
    Column {
      Sessions(listOf(Sample.sessionSample),{},{})
      Tariffs(listOf(Sample.tariffSample), {},{})
      CardCreditCard(Sample.creditCardSample)
      SpacerVertTiny()
      CardDoctorSessionPay(Sample.sessionSample) {}
      SpacerVertTiny()
      CardDoctorTariffPay(Sample.tariffSample,Sample.doctorSample){}
    }
  }
}
