/*
 * Sets the Material shape theme's small, medium and large corner rounding.
 */
@file:JvmName("ShapeKt")

package center.easylife.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.ui.unit.dp

/**
 * Int arguments are percentages of the shorter side: 50 gives pill ends, 5 a slight curve.
 */
val Shapes = Shapes(
    small = RoundedCornerShape(50),
    medium = RoundedCornerShape(5),
    large = RoundedCornerShape(0.dp)
)
