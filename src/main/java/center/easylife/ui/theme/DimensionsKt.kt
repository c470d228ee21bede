/*
 * Defines three top-level Dimensions presets: large, medium and small. JvmName fixes the Java-side
 * class name as DimensionsKt. Each preset sets every field except minimum_touch_target, so all
 * three keep 48.dp.
 */
@file:JvmName("DimensionsKt")

package center.easylife.ui.theme

import androidx.compose.ui.unit.dp

/**
 * The biggest preset: spacing runs 4, 8, 16, 24, 36, 64 dp, and most component sizes are the
 * largest of the three; avatar_size is 60 dp in all presets.
 */
val largeDimensions = Dimensions(
    spacing_tiny = 4.dp,
    spacing_small = 8.dp,
    spacing_medium = 16.dp,
    spacing_large = 24.dp,
    spacing_xlarge = 36.dp,
    spacing_xxlarge = 64.dp,
    button_width = 220.dp,
    button_height = 50.dp,
    outlined_text_width = 250.dp,
    outlined_text_height = 46.dp,
    payment_cell_width = 210.dp,
    payment_cell_height = 60.dp,
    button_circle_size = 40.dp,
    layout_left = 280.dp,
    layout_left_auth = 450.dp,
    layout_center_vert = 20.dp,
    small_logo_width = 50.dp,
    avatar_size = 60.dp,
    card_session_time = 230.dp,
    lp_circle_size = 36.dp
)

/**
 * Spacing is the large scale moved down one step and equals smallDimensions exactly. Medium and
 * small differ only in button, text field, payment cell, layout_left and layout_left_auth sizes.
 */
val mediumDimensions = Dimensions(
    spacing_tiny = 2.dp,
    spacing_small = 4.dp,
    spacing_medium = 8.dp,
    spacing_large = 16.dp,
    spacing_xlarge = 24.dp,
    spacing_xxlarge = 36.dp,
    button_width = 200.dp,
    button_height = 40.dp,
    outlined_text_width = 220.dp,
    outlined_text_height = 40.dp,
    payment_cell_width = 180.dp,
    payment_cell_height = 50.dp,
    button_circle_size = 30.dp,
    layout_left = 250.dp,
    layout_left_auth = 300.dp,
    layout_center_vert = 16.dp,
    small_logo_width = 40.dp,
    avatar_size = 60.dp,
    card_session_time = 200.dp,
    lp_circle_size = 24.dp
)

/**
 * Shrinks those sizes further, for example a 160 by 30 dp button against 200 by 40 in medium.
 */
val smallDimensions = Dimensions(
    spacing_tiny = 2.dp,
    spacing_small = 4.dp,
    spacing_medium = 8.dp,
    spacing_large = 16.dp,
    spacing_xlarge = 24.dp,
    spacing_xxlarge = 36.dp,
    button_width = 160.dp,
    button_height = 30.dp,
    outlined_text_width = 180.dp,
    outlined_text_height = 28.dp,
    payment_cell_width = 160.dp,
    payment_cell_height = 40.dp,
    button_circle_size = 30.dp,
    layout_left = 200.dp,
    layout_left_auth = 250.dp,
    layout_center_vert = 16.dp,
    small_logo_width = 40.dp,
    avatar_size = 60.dp,
    card_session_time = 200.dp,
    lp_circle_size = 24.dp
)
