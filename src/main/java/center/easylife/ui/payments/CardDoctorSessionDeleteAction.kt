/*
 * Deletes a doctor session by its dateTime and does nothing when dateTime is null.
 */
package center.easylife.ui.payments

import center.easylife.data.model.Session

internal class CardDoctorSessionDeleteAction(
    private val onDelete: (String) -> Unit,
    private val session: Session,
) : () -> Unit {
    override fun invoke() {
        session.dateTime?.let { onDelete(it) }
    }
}
