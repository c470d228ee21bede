/*
 * Defines font families and four Material typography sets that share the Montserrat family. Three
 * sets (large, medium, small) use the same heading-to-overline shape at shrinking sizes, and a
 * fourth overrides only body1. Callers choose which Typography to pass to a MaterialTheme. The
 * serif family is public so that individual styles can opt into it.
 */
package center.easylife.ui.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import center.easylife.R

/**
 * A Font with no weight counts as FontWeight.Normal, so this family provides Normal, Light and
 * SemiBold. A style asking for another weight, such as Bold, gets the closest match, not a true
 * face.
 */
private val MontserratFontFamily = FontFamily(
    Font(R.font.montserrat_regular),
    Font(R.font.montserrat_light, weight = FontWeight.Light),
    Font(R.font.montserrat_semibold, weight = FontWeight.SemiBold)
)
/**
 * Provides Normal and Bold faces. None of the typographies below set it, so only code that puts it
 * on a TextStyle shows it.
 */
val notoSerifFontFamily = FontFamily(
    Font(R.font.notoserif_regular),
    Font(R.font.notoserif_bold, weight = FontWeight.Bold)
)

/**
 * Typography fills in defaultFontFamily only on styles whose fontFamily is null. body1 sets
 * FontFamily.Default explicitly, so it keeps the platform font while every other style uses
 * Montserrat at Material's stock sizes.
 */
val sw720Typography = Typography(
    defaultFontFamily = MontserratFontFamily,
    body1 = TextStyle(
        fontWeight = FontWeight.Normal,
        fontSize = 16.sp,
        fontFamily = FontFamily.Default
    )
)

/**
 * The first positional argument is defaultFontFamily, so every style here renders in Montserrat.
 * Headings use SemiBold, which matches a real face in that family.
 */
val largeTypography = Typography(
    MontserratFontFamily,
    h1 = TextStyle(fontSize = 70.sp, fontWeight = FontWeight.SemiBold),
    h2 = TextStyle(fontSize = 40.sp, fontWeight = FontWeight.SemiBold),
    h3 = TextStyle(fontSize = 30.sp, fontWeight = FontWeight.SemiBold),

    h4 = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.SemiBold),
    h5 = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.SemiBold),
    h6 = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.SemiBold),

    subtitle1 = TextStyle(fontSize = 14.sp, letterSpacing = 0.15.sp),
    subtitle2 = TextStyle(fontSize = 12.sp, letterSpacing = 0.1.sp),

    body1 = TextStyle(fontSize = 14.sp, letterSpacing = 0.5.sp),
    body2 = TextStyle(fontSize = 12.sp, letterSpacing = 0.25.sp),

    button = TextStyle(fontSize = 12.sp, letterSpacing = 1.25.sp),
    caption = TextStyle(fontSize = 10.sp, letterSpacing = 0.15.sp),
    overline = TextStyle(fontSize = 10.sp, letterSpacing = 1.sp)
)

/**
 * Each size is a little below largeTypography's, for example h1 goes from 70 to 50 sp and body1
 * from 14 to 12 sp.
 */
val mediumTypography = Typography(
    MontserratFontFamily,
    h1 = TextStyle(fontSize = 50.sp, fontWeight = FontWeight.SemiBold),
    h2 = TextStyle(fontSize = 33.sp, fontWeight = FontWeight.SemiBold),
    h3 = TextStyle(fontSize = 24.sp, fontWeight = FontWeight.SemiBold),

    h4 = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.SemiBold),
    h5 = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.SemiBold),
    h6 = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.SemiBold),

    subtitle1 = TextStyle(fontSize = 12.sp, letterSpacing = 0.15.sp),
    subtitle2 = TextStyle(fontSize = 10.sp, letterSpacing = 0.1.sp),

    body1 = TextStyle(fontSize = 12.sp, letterSpacing = 0.5.sp),
    body2 = TextStyle(fontSize = 10.sp, letterSpacing = 0.25.sp),

    button = TextStyle(fontSize = 10.sp, letterSpacing = 1.25.sp),
    caption = TextStyle(fontSize = 8.sp, letterSpacing = 0.15.sp),
    overline = TextStyle(fontSize = 8.sp, letterSpacing = 1.sp)
)

/**
 * Negative letterSpacing on h1 and h2 pulls glyphs tighter at these small heading sizes. caption
 * and overline fall to 6 sp, the smallest size in this file.
 */
val smallTypography = Typography(
    MontserratFontFamily,
    h1 = TextStyle(fontSize = 24.sp, fontWeight = FontWeight.SemiBold, letterSpacing = (-1.5).sp),
    h2 = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.SemiBold, letterSpacing = (-0.5).sp),
    h3 = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.SemiBold),

    h4 = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.SemiBold),
    h5 = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.SemiBold),
    h6 = TextStyle(fontSize = 10.sp, fontWeight = FontWeight.SemiBold),

    subtitle1 = TextStyle(fontSize = 10.sp),
    subtitle2 = TextStyle(fontSize = 8.sp, letterSpacing = 0.1.sp),

    body1 = TextStyle(fontSize = 10.sp),
    body2 = TextStyle(fontSize = 8.sp, letterSpacing = 0.25.sp),

    button = TextStyle(fontSize = 8.sp, letterSpacing = 1.25.sp),
    caption = TextStyle(fontSize = 6.sp, letterSpacing = 0.15.sp),
    overline = TextStyle(fontSize = 6.sp, letterSpacing = 1.sp)
)
