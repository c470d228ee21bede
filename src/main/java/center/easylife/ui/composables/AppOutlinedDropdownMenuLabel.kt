/*
 * Renders the label row of an outlined dropdown as a composable RowScope lambda: the given text in
 * the theme's onBackground color, a medium horizontal spacer, then the icon.
 */
package center.easylife.ui.composables

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import center.easylife.ui.theme.AppTheme

internal class AppOutlinedDropdownMenuLabel(
    private val text: String,
    private val icon: ImageVector,
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        Text(text, color = AppTheme.colors.onBackground)
        SpacerHorMedium()
        // With a null content description the icon is treated as decorative, so only the text is
        // announced; the theme's primary color tints it.
        Icon(
            icon,
            contentDescription = null,
            modifier = Modifier,
            tint = AppTheme.colors.primary
        )
    }
}
