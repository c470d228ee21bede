/*
 * Shows a doctor's payment screen: a title, a divider and a paged table of payment history taken
 * from PaymentViewModel. PaymentDoctorsScreen collects the view model's credit-card and session
 * flows and passes the view model to PaymentDoctorHistoryBox. That box turns the paging flow into
 * lazy items, shows a spinner while a page is loading and draws one PaymentRow per loaded index.
 * Header and data rows both use PaymentItem, so every cell has the same fixed width and height and
 * the columns line up. The two lambdas at the end draw a centred progress indicator and a row only
 * for payments whose status is "confirmed".
 */
package center.easylife.ui.payments

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.navigation.NavController
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems

import center.easylife.R
import center.easylife.data.model.Payment
import center.easylife.ui.composables.SpacerHorSmall
import center.easylife.ui.composables.SpacerVertMedium
import center.easylife.ui.composables.SpacerVertSmall
import center.easylife.ui.composables.SpacerVertXLarge
import center.easylife.ui.composables.TextTitleH2
import center.easylife.ui.theme.AppTheme
import center.easylife.utils.toDate

import timber.log.Timber
import androidx.compose.foundation.lazy.LazyItemScope
import center.easylife.ui.composables.CircularProgressCenterHor

@Composable
fun PaymentDoctorsScreen(navController: NavController, paymentViewModel: PaymentViewModel) {

    val scrollState = rememberScrollState()

    // collectAsState starts from an empty list, so the first composition logs an empty list before
    // the flow emits anything.
    val creditCards by paymentViewModel.creditCards.collectAsState(initial = listOf())
    val sessions by paymentViewModel.sessions.collectAsState(listOf())

    // This runs on every recomposition of the screen, not once per change of the card list.
    Timber.d("PaymentScreen creditCards $creditCards")

    Column (modifier = Modifier
        .padding(
            start = AppTheme.dimens.spacing_xlarge,
            top = AppTheme.dimens.spacing_xlarge,
            end = AppTheme.dimens.spacing_medium,
            bottom = AppTheme.dimens.spacing_medium
        )
        .fillMaxSize(),
           verticalArrangement = Arrangement.Top,
           horizontalAlignment = Alignment.Start,
    ) {

        TextTitleH2(text = stringResource(id = R.string.balance_replenishment))
        SpacerVertMedium()
        Divider()
        SpacerVertMedium()

        // PaymentDoctorHistoryBox emits its title column, spacer, header row and list with no
        // container of its own, so they stack vertically as direct children of this Column.
        PaymentDoctorHistoryBox(paymentViewModel)
        SpacerVertXLarge()
    }
}

@Composable
fun PaymentDoctorHistoryBox(paymentViewModel: PaymentViewModel) {

    // The returned paging items update loadState and itemCount as pages arrive, and each update
    // recomposes the list below.
    val items = paymentViewModel.getPayments.collectAsLazyPagingItems()



    // IntrinsicSize.Max sizes this column to the title text, so the divider under it spans only
    // the title and not the whole screen.
    Column (modifier = Modifier.width(IntrinsicSize.Max)) {
        Text(
            text = stringResource(id = R.string.payment_history),
            modifier = Modifier
                .padding(all = AppTheme.dimens.spacing_small),
            color = AppTheme.colors.primaryVariant,
            fontWeight = FontWeight.Bold
        )
        Divider(color = AppTheme.colors.primary)
    }
    SpacerVertMedium()

    PaymentTitleRow()

    LazyColumn {

        with (items) {
            // refresh covers the first load and append covers later pages. The spinner item comes
            // before the rows, so while a later page loads it shows at the top of the list, above
            // the rows already loaded.
            if ((loadState.refresh == LoadState.Loading) ||
                (loadState.append == LoadState.Loading)) {
                item {
                    CircularProgressIndicator(
                        modifier = Modifier
                            .fillMaxSize()
                            .wrapContentSize(Alignment.Center)
                    )
                }
            }

            items(itemCount) {
                // Reading an item by index tells paging which position is being shown, and this is
                // what triggers loading of further pages as the user scrolls. Data rows use
                // secondary colours so they stand apart from the primary-coloured header.
                PaymentRow(this@with[it]!!, AppTheme.colors.onSecondary, AppTheme.colors.secondary)
                SpacerVertSmall()
            }
        }
    }

}

@Composable
private fun PaymentTitleRow () {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The header labels follow the same order as the cells in PaymentRow (name, cost, date),
        // so both must be changed together.
        PaymentItem(stringResource(id = R.string.client_name), AppTheme.colors.onPrimary, AppTheme.colors.primary)
        SpacerHorSmall()
        PaymentItem(stringResource(id = R.string.cost_for_session) + ":", AppTheme.colors.onPrimary, AppTheme.colors.primary)
        SpacerHorSmall()
        PaymentItem(stringResource(id = R.string.session_date), AppTheme.colors.onPrimary, AppTheme.colors.primary)
    }
}

@Composable
private fun PaymentRow (payment: Payment, textColor: Color, bgColor: Color) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        PaymentItem(payment.client.shortName(), textColor, bgColor)
        SpacerHorSmall()
        PaymentItem(payment.cost(), textColor, bgColor)
        SpacerHorSmall()
        // The date column is filled from updatedAt, formatted by toDate.
        PaymentItem(payment.updatedAt.toDate(), textColor, bgColor)
    }
}

@Composable
private fun PaymentItem (text: String, textColor: Color, bgColor: Color) {
    // Padding comes before background, so the coloured area is inset by spacing_tiny inside the
    // fixed cell size, which leaves a visible gap between neighbouring cells.
    Box (modifier = Modifier
        .width(AppTheme.dimens.payment_cell_width)
        .height(AppTheme.dimens.payment_cell_height)
        .padding(AppTheme.dimens.spacing_tiny)
        .background(bgColor),
        contentAlignment = Alignment.Center) {
        Text(
            text = text,
            modifier = Modifier
                .padding(all = AppTheme.dimens.spacing_small),
            color = textColor
        )
    }
}

object ComposableSingletons_PaymentDoctorsScreenKt {
  internal val progressItem: @Composable LazyItemScope.() -> Unit = {
      CircularProgressCenterHor()
  }

  /**
   * A null payment draws nothing. A non-null payment is drawn only when its status equals
   * "confirmed" exactly (the match is case-sensitive); otherwise the item emits nothing and takes
   * no space.
   */
  internal val confirmedPaymentRow: @Composable LazyItemScope.(Payment?) -> Unit = { payment: Payment? ->
      if (payment != null) {
        if (payment.status == "confirmed") {
          PaymentRow(payment = payment, textColor = AppTheme.colors.onSurface, bgColor = AppTheme.colors.surface)
        }
      }
  }
}
