package center.easylife.ui.payments

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import center.easylife.data.model.Payment
import center.easylife.data.model.Sample
import center.easylife.ui.composables.CircularProgressCenterHor
import center.easylife.ui.composables.SpacerVertTiny
import center.easylife.ui.init_profile.InitLeftPanel
import center.easylife.ui.theme.AppTheme
import center.easylife.utils.toDate

object ComposableSingletons_PaymentScreenKt {
  internal val lambda_1: @Composable() () -> Unit = @Composable {
    InitLeftPanel()
  }

  internal val lambda_2: @Composable LazyItemScope.() -> Unit = {
    CircularProgressCenterHor()
  }

  /**
   * Header row for the payments table; its labels must stay in the same order as the date and cost
   * items below.
   */
  internal val lambda_3: @Composable LazyItemScope.() -> Unit = {
      Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        PaymentItem("Дата", AppTheme.colors.onPrimary, AppTheme.colors.primary)
        PaymentItem("Сумма", AppTheme.colors.onPrimary, AppTheme.colors.primary)
      }
  }

  internal val lambda_4: @Composable LazyItemScope.(Payment?) -> Unit = { payment: Payment? ->

      if (payment != null) {
        // Entries with any status other than "confirmed" take no space in the list.
        if (payment.status == "confirmed") {
          Column(verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top,horizontalAlignment = Alignment.Start) {
            // Date first, then cost, matching the header column order.
            PaymentItem(payment.updatedAt.toDate(), AppTheme.colors.onSurface, AppTheme.colors.surface)
            PaymentItem(payment.cost(), AppTheme.colors.onSurface, AppTheme.colors.surface)
          }
        }
      }
  }

  /**
   * Preview content built only from sample data, with no-op callbacks.
   */
  internal val lambda_5: @Composable () -> Unit = {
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
