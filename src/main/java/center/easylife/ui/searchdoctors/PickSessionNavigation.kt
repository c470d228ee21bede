/*
 * Wraps a navigate callback as a no-argument action that passes BaseScreen.PickSession to it.
 */
package center.easylife.ui.searchdoctors

import center.easylife.BaseScreen

class PickSessionNavigation(private val navigate: (BaseScreen) -> Unit) : () -> Unit {
    override fun invoke() {
        navigate(BaseScreen.PickSession)
    }
}
