/*
 * Callback taking a destination name and handing it, with the NavController and the person state
 * read at call time, to the view model's navigateTo.
 */
package center.easylife.ui.init_profile

import androidx.compose.runtime.State
import androidx.navigation.NavController
import center.easylife.data.model.PersonState

internal class NavigateToNameAction(
    private val viewModel: InitBioViewModel,
    private val navController: NavController,
    private val state: State<PersonState>,
) : (String) -> Unit {
    /**
     * Reading state.value here passes whatever state object is current at this call.
     */
    override fun invoke(name: String) {
        viewModel.navigateTo(
            state.value,
            navController,
            name,
        )
    }
}
