/*
 * Click action for one suggestion: it passes the suggestion to the callback first, then closes the
 * menu by setting expanded to false.
 */
package center.easylife.ui.composables

import androidx.compose.runtime.MutableState

internal class SelectSuggestionAction(
    private val onValueChange: (String) -> Unit,
    private val suggestion: String,
    private val expanded: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        onValueChange(suggestion)
        expanded.value = false
    }
}
