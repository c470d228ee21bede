/*
 * Zero-argument callback that forwards to the view model's applyTestData.
 */
package center.easylife.ui.init_profile

internal class ViewModelTestDataAction(
    private val viewModel: InitBioViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.applyTestData()
    }
}
