/*
 * Holds three shared composable lambdas for lazy list items: a loading indicator, an empty column
 * and a column shown only for confirmed payments. Each is built once by composableLambdaInstance
 * with a fixed integer key, so every caller reuses the same instance.
 */
package center.easylife.ui.doctor

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import center.easylife.data.model.Payment
import center.easylife.ui.composables.CircularProgressCenterHor

object ComposableSingletons_DoctorScreenKt {
    internal var loadingItem: @Composable LazyItemScope.() -> Unit =
        composableLambdaInstance(-1102478633, false, @Composable fun LazyItemScope.() {
            CircularProgressCenterHor()
        }) as @Composable LazyItemScope.() -> Unit

    /**
     * Column with default modifier, top arrangement and start alignment but no children, so
     * nothing visible is drawn.
     */
    internal var emptyItem: @Composable LazyItemScope.() -> Unit =
        composableLambdaInstance(-510988740, false, @Composable fun LazyItemScope.() {
            Column(
                Modifier,
                Arrangement.Top,
                Alignment.Start
            ) {
            }
        }) as @Composable LazyItemScope.() -> Unit

    // Only confirmed payments get a (currently empty) column
    internal var confirmedPaymentItem: @Composable LazyItemScope.(Payment?) -> Unit =
        composableLambdaInstance(1012321213, false, @Composable fun LazyItemScope.(payment: Payment?) {
            // Exact, case-sensitive string match: a null payment or a status such as "Confirmed"
            // or "pending" renders nothing.
            if (payment != null && payment.status == "confirmed") {
                Column(
                    Modifier,
                    Arrangement.Top,
                    Alignment.Start
                ) {
                }
            }
        }) as @Composable LazyItemScope.(Payment?) -> Unit
}
