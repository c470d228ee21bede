/*
 * Zero-argument callback that only runs the supplied test-data function.
 */
package center.easylife.ui.init_profile

internal class InitBioTestDataAction(
    private val applyTestData: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        applyTestData()
    }
}
