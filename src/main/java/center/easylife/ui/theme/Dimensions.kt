/*
 * Groups the dp sizes for spacing, buttons, text fields, payment cells and layout widths into one
 * value; the presets in DimensionsKt fill it.
 */
package center.easylife.ui.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * As a data class it compares and copies field by field. minimum_touch_target is the only field
 * with a default, 48.dp, and no preset overrides it.
 */
data class Dimensions(
    val spacing_tiny: Dp,
    val spacing_small: Dp,
    val spacing_medium: Dp,
    val spacing_large: Dp,
    val spacing_xlarge: Dp,
    val spacing_xxlarge: Dp,
    val button_width: Dp,
    val button_height: Dp,
    val outlined_text_width: Dp,
    val outlined_text_height: Dp,
    val payment_cell_width: Dp,
    val payment_cell_height: Dp,
    val button_circle_size:Dp,
    val layout_left: Dp,
    val layout_left_auth: Dp,
    val layout_center_vert: Dp,
    val small_logo_width: Dp,
    val avatar_size: Dp,
    val card_session_time: Dp,
    val lp_circle_size: Dp,
    val minimum_touch_target: Dp = 48.dp
)
