package center.easylife.ui.payments

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import center.easylife.data.model.Payment
import center.easylife.ui.composables.CircularProgressCenterHor
import center.easylife.ui.theme.AppTheme

/**
 * Holds composable lambdas built once and reused, so each recomposition passes the same instance
 * instead of allocating a new one.
 */
object ComposableSingletons_PaymentDoctorsScreenKt {
  internal val lambda_1: @Composable LazyItemScope.() -> Unit = {
      CircularProgressCenterHor()
  }

  /**
   * Item content for the doctors' payment list; a null entry renders nothing.
   */
  internal val lambda_2: @Composable LazyItemScope.(Payment?) -> Unit = { payment: Payment? ->
      if (payment != null) {
        // Only payments whose status is exactly "confirmed" are shown; any other status or casing
        // leaves the row empty.
        if (payment.status == "confirmed") {
          PaymentRow(payment = payment, textColor = AppTheme.colors.onSurface, color = AppTheme.colors.surface)
        }
      }
  }
}
