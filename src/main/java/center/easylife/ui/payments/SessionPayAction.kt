/*
 * No-argument action that logs its session through Timber, then passes it to the pay callback.
 */
package center.easylife.ui.payments

import center.easylife.data.model.Session
import timber.log.Timber

internal class SessionPayAction(
    private val session: Session,
    private val onPayClick: (Session) -> Unit,
) : () -> Unit {
    override fun invoke() {
        Timber.d("payment session: $session")
        onPayClick(session)
    }
}
