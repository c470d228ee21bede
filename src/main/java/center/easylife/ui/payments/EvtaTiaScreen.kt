/*
 * Decodes its PaymentEvtaTia argument once per payment string and renders nothing when the
 * argument is null. While PaymentViewModel.url3DS is empty, one button runs tokenisation in the
 * screen's coroutine scope. On failure it shows an error and goes back; on success it hands the
 * token to addCard, paySessionWithToken or payTariffWithToken according to type. Once url3DS holds
 * text, the button gives way to that address as a link and a Готово button that opens the Payments
 * screen.
 */
package center.easylife.ui.payments

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import center.easylife.BaseScreen
import center.easylife.R
import center.easylife.data.LocalDataStore
import center.easylife.data.model.PaymentEvtaTia
import center.easylife.data.model.PaymentType
import center.easylife.ui.composables.AppButton
import center.easylife.ui.composables.SpacerVertLarge
import center.easylife.ui.composables.SpacerVertMedium
import center.easylife.ui.composables.TextButtonTiny
import center.easylife.ui.composables.TextTitleH2
import center.easylife.ui.theme.AppTheme
import center.easylife.utils.EventShow
import center.easylife.utils.stripTrailingZeros
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import ru.evtatia.sdk.kassa.payments.payment.tokenize.TokenizeRequest
import ru.evtatia.sdk.kassa.payments.tokenize.TokenizeAction
import ru.evtatia.sdk.kassa.payments.tokenize.TokenizeUseCaseImpl
import ru.evtatia.sdk.kassa.payments.tokenize.Tokenizer

/**
 * Pays what PaymentScreen put in the route (PaymentEvtaTia as JSON): the payment SDK's
 * tokenisation gives a payment token, which adds the card or pays the session or tariff. A
 * confirmation address the server sends back (url3DS) is shown for the user to confirm the payment.
 */
@Composable
fun EvtaTiaScreen(navController: NavController, viewModel: PaymentViewModel, payment: String?) {
    // Keyed on payment, so a new argument is decoded again; a null argument makes the composable
    // return with nothing drawn, and text that is not valid PaymentEvtaTia JSON throws from
    // decodeFromString during composition.
    val paymentEvtaTia = remember(payment) {
        payment?.let { LocalDataStore.json.decodeFromString<PaymentEvtaTia>(it) }
    } ?: return
    val url3DS by viewModel.url3DS.collectAsState()
    // One tokenizer per time this screen enters the composition, kept across recompositions.
    val tokenizer: Tokenizer = remember { TokenizeUseCaseImpl() }
    // Coroutines started from the pay button are cancelled when the screen leaves the composition.
    val scope = rememberCoroutineScope()
    val uriHandler = LocalUriHandler.current

    Column(
        modifier = Modifier
            .padding(AppTheme.dimens.spacing_medium)
            .fillMaxSize()
    ) {
        TextTitleH2(stringResource(R.string.payment))
        SpacerVertMedium()
        Text(paymentEvtaTia.emailTo, style = MaterialTheme.typography.subtitle1)
        Text("Сумма: ${paymentEvtaTia.paymentSum.stripTrailingZeros()} руб.")
        SpacerVertLarge()

        // url3DS is collected state, so once the view model sets a non-empty address, this branch
        // swaps to the confirmation view on the next recomposition.
        if (url3DS.isEmpty()) {
            // ADD_CARD labels the button with the add-card string; SINGLE_SESSION and TARIFF both
            // use the payment string.
            AppButton(
                text = stringResource(
                    if (paymentEvtaTia.type == PaymentType.ADD_CARD) R.string.add_card else R.string.payment
                )
            ) {
                scope.launch {
                    val result = tokenizer.tokenize(
                        TokenizeRequest(paymentEvtaTia.paymentSum, paymentEvtaTia.description)
                    )
                    if (result !is TokenizeAction.TokenizeSuccess) {
                        EventShow.showErrDialog.value = "Оплата не прошла: платёжный сервис не выдал токен оплаты."
                        // Going back leaves this screen, so the user must start the payment again
                        // from the previous one.
                        navController.popBackStack()
                        return@launch
                    }
                    val token = result.paymentToken
                    when (paymentEvtaTia.type) {
                        PaymentType.ADD_CARD -> viewModel.addCard(token, navController)
                        // A missing dateTime is passed on as an empty string.
                        PaymentType.SINGLE_SESSION ->
                            viewModel.paySessionWithToken(paymentEvtaTia.dateTime ?: "", token, navController)
                        // doctorTariff takes precedence: with both ids set, doctorTariff is used,
                        // and with neither set, an empty id is passed.
                        PaymentType.TARIFF -> viewModel.payTariffWithToken(
                            paymentEvtaTia.doctorTariff ?: paymentEvtaTia.clientTariff ?: "", token, navController
                        )
                    }
                }
            }
        } else {
            Text("Подтвердите оплату на странице банка:")
            // The address is shown as text and opened through the platform's URI handler when
            // tapped.
            TextButtonTiny(text = url3DS) { uriHandler.openUri(url3DS) }
            SpacerVertLarge()
            // Navigates by route name without popping, so this screen stays on the back stack
            // under Payments.
            AppButton(text = "Готово") { navController.navigate(BaseScreen.Payments.name) }
        }
    }
}
