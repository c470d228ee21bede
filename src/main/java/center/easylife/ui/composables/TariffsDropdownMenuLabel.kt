/*
 * Renders the tariffs dropdown label row as a composable RowScope lambda: the tariff's description
 * in the theme's onBackground color, a medium horizontal spacer, then the icon.
 */
package center.easylife.ui.composables

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import center.easylife.data.model.TariffUi
import center.easylife.ui.theme.AppTheme

internal class TariffsDropdownMenuLabel(
    private val tariff: TariffUi,
    private val icon: ImageVector,
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        Text(tariff.desc(), color = AppTheme.colors.onBackground)
        SpacerHorMedium()
        // The layout matches the outlined dropdown label: the icon has no content description and
        // takes the theme's primary tint.
        Icon(
            icon,
            contentDescription = null,
            modifier = Modifier,
            tint = AppTheme.colors.primary
        )
    }
}
