/*
 * Content of a single suggestion menu item: a plain Text that shows the suggestion string with
 * default styling.
 */
package center.easylife.ui.composables

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

internal class SuggestionItemText(
    private val suggestion: String,
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        Text(text = suggestion)
    }
}
