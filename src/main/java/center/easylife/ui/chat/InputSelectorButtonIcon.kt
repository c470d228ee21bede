/*
 * Draws the icon of an input selector button as a composable lambda, with a content description
 * and a tint that shows whether it is selected.
 */
package center.easylife.ui.chat

import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector

internal class InputSelectorButtonIcon(
    private val selected: Boolean,
    private val icon: ImageVector,
    private val description: String
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Icon(
            imageVector = icon,
            contentDescription = description,
            tint = if (selected) {
                MaterialTheme.colors.primary
            } else {
                LocalContentColor.current
            }
        )
    }
}
