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
import androidx.paging.compose.items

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
import center.easylife.ui.theme.textPrimary
import center.easylife.utils.dayddLLLLEEEE
import center.easylife.utils.timeHHmmV

import com.google.accompanist.flowlayout.FlowRow

import kotlinx.serialization.encodeToString

import java.text.SimpleDateFormat

@OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)
@Composable
fun InitPaymentScreen(navController: NavController, paymentViewModel: PaymentViewModel) {

    // Runs once when the screen enters composition, recording step 4 of the initial setup flow.
    LaunchedEffect(Unit) {
        LocalDataStore.setInitStep(4)
    }

    ScreenWithLeftPanel(
        panelContent = {

            Text(
                LocalDataStore.getCurrentClient()?.name ?: "Гость",
                style = MaterialTheme.typography.subtitle1
            )

            SpacerVertMedium()

            Avatar(url = LocalDataStore.getCurrentClient()?.avatar)
        }
    ) {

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

    val scroll = rememberScrollState()

    val creditCards by paymentViewModel.creditCards.collectAsState(emptyList())
    val sessions by paymentViewModel.sessions.collectAsState(listOf())
    val tariffs by paymentViewModel.tariffs.collectAsState(listOf())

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

        Sessions(
            sessions,
            onDelete = { dateTime -> paymentViewModel.deleteSession(deleteDateTime = dateTime) },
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
                    paymentViewModel.paySession(paymentSession = it.toNewSession())
                } else {
                    // The payment travels as raw JSON inside the route segment, so the EvtaTia
                    // destination must decode the same PaymentEvtaTia shape from this argument.
                    navController.navigate("${BaseScreen.EvtaTia.name}/${stringifyJson}")
                }
            }
        )

        Tariffs(
            tariffs = tariffs,
            onDelete = { tariff ->
                paymentViewModel.deleteTariff(
                    deleteDoctorTariffId = tariff.doctorTariff?._id,
                    deleteClientTariffId = tariff.clientTariff?._id
                )
            },
            onPayClick = { tariff ->

                val paymentParams = when {
                    // doctorTariff wins when both are set; only its id goes into the payload, and
                    // clientTariff is left unset.
                    tariff.doctorTariff != null -> PaymentEvtaTia(
                        type = PaymentType.TARIFF,
                        paymentSum = tariff.doctorTariff.cost,
                        description = "EasyLife",
                        emailTo = "Оплата за группу из ${tariff.doctorTariff.sessionsAmount} сессий.",
                        doctorTariff = tariff.doctorTariff._id
                    )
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
                    // Encoding happens before the card check, so it runs on both paths even though
                    // only navigation consumes it.
                    val stringifyJson = LocalDataStore.json.encodeToString(it)
                    if (creditCards.isNotEmpty()) {
                        // When a card exists the tariff is paid through the view model and the
                        // serialized params are not used; a tariff with neither doctorTariff nor
                        // clientTariff is skipped entirely, since paymentParams is null.
                        paymentViewModel.payTariff(tariff.toPaymentRequest())
                    } else {
                        navController.navigate("${BaseScreen.EvtaTia.name}/${stringifyJson}")
                    }
                }
            }
        )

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
            titleRes = R.string.customer_service,
            text = stringResource(R.string.customer_service_desc)
        )

        SpacerVertXLarge()

        // Only the item count already loaded is checked, so the history box stays hidden while the
        // first page is still loading and appears once at least one payment has arrived.
        if (getPayments.itemCount > 0)
            PaymentHistoryBox(getPayments)

        SpacerVertXLarge()
    }

}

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
            // Sessions without a dateTime are skipped, because deletion and the pay card are keyed
            // by that string.
            sessions.forEach { session ->
                session.dateTime?.let { d ->
                    Column() {

                        CardDoctorSessionPay(
                            session = session,
                            onDelete = remember(onDelete, d) { { _: String -> onDelete(d) } }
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

                    TextButtonTiny(
                        text = stringResource(R.string.delete_card),
                        icon = Icons.Default.Close,
                        onClick = { paymentViewModel.deleteCard(card) }
                    )

                    // The primary card offers no "set primary" action; every card, including the
                    // primary one, can be deleted.
                    if (!card.primary) {
                        TextButtonTiny(
                            text = stringResource(R.string.set_card_primary),
                            icon = Icons.Default.CreditCard,
                            onClick = { paymentViewModel.setPrimaryCard(card) }
                        )
                    }
                }

                SpacerVertXLarge()

            }

        }

        SpacerVertMedium()
    } else {
        // With no saved cards a restrictions notice replaces the card list, and payments then go
        // through the EvtaTia screen.
        TextCard(
            titleRes = R.string.add_card_restrictions,
            text = stringResource(R.string.add_card_restrictions_desc)
        )
    }
}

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

        // The spinner is shown while either the initial refresh or an append is loading; it is
        // placed before the header, so it appears at the start of the row.
        if (paymentsListItems.loadState.refresh == LoadState.Loading || paymentsListItems.loadState.append == LoadState.Loading) {
            item {
                center.easylife.ui.composables.CircularProgressCenterHor(Modifier.height(160.dp))
            }
        }

        item {
            Row() {

                PaymentItem(
                    text = stringResource(R.string.session_start),
                    textColor = Color.Black,
                    bgColor = Color.LightGray
                )

                PaymentItem(
                    text = stringResource(R.string.session_end),
                    textColor = Color.Black,
                    bgColor = Color.LightGray
                )

                PaymentItem(
                    text = stringResource(R.string.psy),
                    textColor = Color.Black,
                    bgColor = Color.LightGray
                )

                PaymentItem(
                    text = stringResource(R.string.cost),
                    textColor = Color.Black,
                    bgColor = Color.LightGray
                )

                PaymentItem(
                    text = stringResource(R.string.payment_type),
                    textColor = Color.Black,
                    bgColor = Color.LightGray
                )
            }
        }


        // Paging placeholders arrive as null and render nothing, which keeps the row aligned only
        // with loaded payments.
        items(paymentsListItems) { payment ->
            payment?.let {

                Row() {

                    PaymentItem(
                        text = payment.dateTime?.let {
                            // Both the start and end cells format the same payment.dateTime, so
                            // they always show the same value; kk gives hours 1 to 24, so midnight
                            // reads as 24:00 of the previous hour numbering.
                            SimpleDateFormat("d MMM y kk:mm").format(payment.dateTime).toUpperCase()
                        } ?: "session_start",
                        textColor = AppTheme.colors.textPrimary,
                        bgColor = Color.LightGray
                    )

                    PaymentItem(
                        text = payment.dateTime?.let {
                            SimpleDateFormat("d MMM y kk:mm").format(payment.dateTime).toUpperCase()
                        } ?: "session_end",
                        textColor = AppTheme.colors.textPrimary,
                        bgColor = Color.LightGray
                    )

                    PaymentItem(
                        text = "${payment.psych?.user?.name}",
                        textColor = AppTheme.colors.textPrimary,
                        bgColor = Color.LightGray
                    )

                    PaymentItem(
                        text = "${payment.paymentSum}",
                        textColor = AppTheme.colors.textPrimary,
                        bgColor = Color.LightGray
                    )

                    PaymentItem(
                        text = "${payment.type}",
                        textColor = AppTheme.colors.textPrimary,
                        bgColor = Color.LightGray
                    )

                }

            }

        }

    }
}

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

@OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)
@Composable
internal fun CardDoctorSessionPay(
    session: Session,
    onDelete: (String) -> Unit
) {

    // Remembered without a key, so the text is computed once per composition slot and will not
    // follow a changed session.dateTime for the same slot.
    var textDayS by remember { mutableStateOf(session.dateTime.dayddLLLLEEEE()) }
    var textTimeS by remember { mutableStateOf(session.dateTime.timeHHmmV()) }

    Card(
        modifier = Modifier.width(IntrinsicSize.Max),
        elevation = 3.dp
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Row() {

                Avatar(url = session.psych.avatar)

                SpacerHorMedium()

                Column() {

                    SpacerVertLarge()

                    TextShortName(text = session.psych.shortName())

                    Text(
                        session.psych.education.joinToString(),
                        style = MaterialTheme.typography.caption
                    )

                    SpacerVertSmall()

                    Row() {

                        TextTinyBold(textId = R.string.day)

                        TextTiny(text = textDayS)

                    }

                    Row() {

                        TextTinyBold(textId = R.string.time)

                        TextTiny(text = textTimeS)

                    }

                }

                CircleButton(
                    backgroundColor = AppTheme.colors.surface,
                    contentColor = AppTheme.colors.close,
                    icon = Icons.Default.Close,
                    iconSize = 15.dp,
                    onClick = { session.dateTime?.let { onDelete(it) } }
                )

            }

            SpacerVertMedium()

            Divider()

            SpacerVertSmall()

            TextCostSession(cost = session.sessionCost)

            SpacerVertSmall()
        }
    }
}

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

                Avatar(url = doctor.avatar)

                SpacerHorMedium()

                Column() {

                    SpacerVertLarge()

                    TextShortName(text = doctor.shortName())

                    Text(
                        doctor.education.joinToString(),
                        style = MaterialTheme.typography.caption
                    )

                    SpacerVertSmall()

                    TextTinyBold(text = "Пакетный тариф")

                    // Each tariff date is listed as its own day and time pair, in list order.
                    for (dateTime in tariff.dateTimes) {

                        Row() {

                            TextTinyBold(textId = R.string.day)

                            TextTiny(text = dateTime.dayddLLLLEEEE())

                        }

                        Row() {

                            TextTinyBold(textId = R.string.time)

                            TextTiny(text = dateTime.timeHHmmV())

                        }

                    }
                }

                CircleButton(
                    backgroundColor = AppTheme.colors.surface,
                    contentColor = AppTheme.colors.close,
                    icon = Icons.Default.Close,
                    iconSize = 15.dp,
                    onClick = { onClose(tariff) }
                )

            }

            SpacerVertMedium()

            Divider()

            SpacerVertSmall()

            // doctorTariff takes priority over clientTariff for the shown price, matching the
            // order used when building the payment; with neither set no price is shown.
            if (tariff.doctorTariff != null) {
                TextCostSession(
                    cost = tariff.doctorTariff.cost,
                    sessionsCount = tariff.doctorTariff.sessionsAmount
                )
            } else if (tariff.clientTariff != null) {
                TextCostSession(
                    cost = tariff.clientTariff.cost,
                    sessionsCount = tariff.clientTariff.sessionsAmount
                )
            }

            SpacerVertSmall()

        }
    }
}

@Preview
@Preview(uiMode = UI_MODE_NIGHT_YES)
@Composable
private fun PaymentPreview() {
    AppTheme {
        ScreenWithLeftPanel(
            panelContent = {

                Text(
                    LocalDataStore.getCurrentClient()?.name ?: "Гость",
                    style = MaterialTheme.typography.subtitle1
                )

                SpacerVertMedium()

                Avatar(url = LocalDataStore.getCurrentClient()?.avatar)
            }
        ) {
        }

    }
}
