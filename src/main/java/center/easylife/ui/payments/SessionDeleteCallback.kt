/*
 * Ignores the string it receives and deletes with the dateTime given at construction.
 */
package center.easylife.ui.payments

internal class SessionDeleteCallback(
    private val onDelete: (String) -> Unit,
    private val dateTime: String,
) : (String) -> Unit {
    override fun invoke(unused: String) {
        onDelete(dateTime)
    }
}
