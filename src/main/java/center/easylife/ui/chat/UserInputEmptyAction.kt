/*
 * A callback object that does nothing, for spots that need a parameterless action.
 */
package center.easylife.ui.chat

internal object UserInputEmptyAction : () -> Unit {
    override fun invoke() {}
}
