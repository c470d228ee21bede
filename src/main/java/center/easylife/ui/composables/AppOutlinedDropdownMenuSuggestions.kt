/*
 * Builds the item list of an outlined dropdown as a composable ColumnScope lambda, with one menu
 * item per suggestion in list order, each showing the suggestion text.
 */
package center.easylife.ui.composables

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

internal class AppOutlinedDropdownMenuSuggestions(
    private val suggestions: List<String>,
    private val onValueChange: (String) -> Unit,
    private val expanded: MutableState<Boolean>,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        suggestions.forEach { suggestion ->
            DropdownMenuItem(
                onClick = remember(onValueChange, suggestion, expanded) {
                    SelectSuggestionAction(onValueChange, suggestion, expanded)
                },
                content = SuggestionItemText(suggestion)
            )
        }
    }
}
