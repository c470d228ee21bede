/*
 * Navigation action that sends the caller to the PickSession screen when invoked.
 */
package center.easylife.ui.composables

import center.easylife.BaseScreen

internal class CardDoctorDetailPickSessionAction(
    private val navigate: (BaseScreen) -> Unit
) : () -> Unit {
    override fun invoke() {
        navigate(BaseScreen.PickSession)
    }
}
