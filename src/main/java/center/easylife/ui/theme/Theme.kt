/*
 * Defines the app's Material theme: a fixed light and dark palette, and a choice of dimensions and
 * typography made from the screen width, which AppTheme passes to its content through
 * LocalAppDimens and MaterialTheme.
 */
package center.easylife.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration

/**
 * Colours not named here keep the lightColors defaults.
 */
private val LightColorPalette = lightColors(
    primary = Color(0xFF1780B5),
    primaryVariant = Color(0xFF071730),
    secondary = Color(0xFF1F0A4D),
    onPrimary = Color.White,
    onSecondary = Color.White
)

private val DarkColorPalette = darkColors(
    primary = Color(0xFF25ABE3),
    primaryVariant = Color(0xFF8FD3F0),
    secondary = Color(0xFFB0B6C6),
    surface = Color(0xFF1E2230),
    onPrimary = Color.Black,
    onSecondary = Color.Black
)

/**
 * Static local, so a new provided value recomposes the whole subtree; code outside AppTheme reads
 * mediumDimensions.
 */
val LocalAppDimens = staticCompositionLocalOf { mediumDimensions }

/**
 * Colours follow darkTheme; dimensions and typography follow the screen width.
 */
@Composable
fun AppTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    // Width breakpoints in dp, tested largest first: 1280 or more is large, 720 to 1279 medium,
    // below 720 small; e.g. a 411 dp phone gets small, an 800 dp tablet medium.
    val dimensions = when {
        screenWidthDp >= 1280 -> largeDimensions
        screenWidthDp >= 720 -> mediumDimensions
        else -> smallDimensions
    }
    // Same thresholds as the dimensions, so the two sets always match.
    val typography = when {
        screenWidthDp >= 1280 -> largeTypography
        screenWidthDp >= 720 -> mediumTypography
        else -> smallTypography
    }
    // Wraps MaterialTheme so anything in content can read the chosen sizes through
    // LocalAppDimens.current.
    CompositionLocalProvider(LocalAppDimens provides dimensions) {
        MaterialTheme(
            colors = if (darkTheme) DarkColorPalette else LightColorPalette,
            typography = typography,
            shapes = Shapes,
            content = content
        )
    }
}
