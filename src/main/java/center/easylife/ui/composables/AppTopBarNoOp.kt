/*
 * A private function object whose invocation does nothing.
 */
package center.easylife.ui.composables

private object AppTopBarNoOp : () -> Unit {
    override fun invoke() = Unit
}
