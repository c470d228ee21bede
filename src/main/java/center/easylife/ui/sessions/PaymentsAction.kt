/*
 * Click handler that navigates to the payments screen by its route name, with no arguments.
 */
package center.easylife.ui.sessions

import androidx.navigation.NavController
import center.easylife.BaseScreen

internal class PaymentsAction(private val navController: NavController) : () -> Unit {
    override fun invoke() {
        navController.navigate(BaseScreen.Payments.name)
    }
}
