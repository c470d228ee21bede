/*
 * Shows the details of one doctor and, separately, a paged payment history row. DoctorScreen asks
 * DoctorViewModel to load a doctor by id, and Doctor redraws whenever the view model's
 * activeDoctor flow emits. Tapping the doctor card navigates to a route built from the card's
 * target name plus the doctor's id. PaymentHistory draws a header, then a horizontal list fed by
 * LazyPagingItems.
 */
package center.easylife.ui.doctor

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.navigation.NavController
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems

import center.easylife.R
import center.easylife.data.model.Doctor
import center.easylife.data.model.Payment
import center.easylife.ui.composables.CardDoctorDetail
import center.easylife.ui.composables.CircularProgressCenterHor
import center.easylife.ui.composables.SpacerVertMedium
import center.easylife.ui.theme.AppTheme

@Composable
fun DoctorScreen(
    navController: NavController,
    doctorViewModel: DoctorViewModel,
    doctorId : String?
) {
    // With the Unit key this effect runs only on first composition, so a later change of doctorId
    // during recomposition does not reload.
    LaunchedEffect(Unit){
        // A null id requests no load, and the screen shows whatever activeDoctor already holds.
        if (doctorId != null) {
            doctorViewModel.getDoctor(doctorId)
        }
    }
    Doctor(navController,doctorViewModel)
}
@Composable
private fun Doctor(
    navController: NavController,
    doctorViewModel: DoctorViewModel) {
    val scrollState = rememberScrollState()
    // Each new activeDoctor value triggers recomposition of this column.
    val activeDoctor by doctorViewModel.activeDoctor.collectAsState()

    Column(
        modifier = Modifier
            .padding(AppTheme.dimens.spacing_medium)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Nothing is drawn while activeDoctor is null. For a target named "Booking" and id "42",
        // the route is "Booking/42".
        activeDoctor?.let { doctor ->
            CardDoctorDetail(
                doctor = doctor,
                navigate = {
                    navController.navigate(it.name + "/${doctor._id}")
                }

            )
        }

    }
}




@Composable
private fun PaymentHistory(items: LazyPagingItems<Payment>) {
    Column(
        modifier = Modifier.width(IntrinsicSize.Max),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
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
    LazyRow(
    ) {
        // A spinner leads the row while either the first page or a further page is loading.
        when {
            items.loadState.refresh == LoadState.Loading ||
                    items.loadState.append == LoadState.Loading ->
                item { CircularProgressCenterHor() }
        }

        // An empty padded spacer separates the spinner or row start from the payments.
        item {
            Spacer(
                modifier = Modifier.padding(end = AppTheme.dimens.spacing_medium)
            )
        }

        // Reading items[index] lets Paging fetch further pages as the row scrolls, and it may
        // yield null for not-yet-loaded slots.
        items(items.itemCount) { index ->
            ComposableSingletons_DoctorScreenKt.confirmedPaymentItem(this, items[index])
        }
    }
}
