/*
 * Provides reusable Compose buttons whose colors, heights and spacing are read from AppTheme:
 * filled, text, tiny underlined text, outlined, circular, two small session tiles and a segmented
 * toggle row. Most take an onClick lambda and leave the action to the caller, but ButtonChat and
 * ButtonVideo build a route string and call NavController.navigate themselves. AppToggleBtn keeps
 * no selection state of its own: the caller passes selectedIndex and gets taps back through
 * onValueChange, so the caller must store the new index for the highlight to move.
 */
package center.easylife.ui.composables

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.navigation.NavController
import center.easylife.BaseScreen
import center.easylife.R
import center.easylife.ui.theme.AppTheme
import center.easylife.ui.theme.notActive
import center.easylife.ui.theme.textButtonTiny
import timber.log.Timber

@Composable
fun AppButton(
    text: String,
    enabled: Boolean = true,
    bgColor: Color = AppTheme.colors.primary,
    onClick: () -> Unit,
) {

    // Only background and content colors are set, so disabled colors come from ButtonDefaults; the
    // label below passes onPrimary explicitly, which takes precedence over this contentColor for
    // the text.
    val colors = ButtonDefaults.buttonColors(
        backgroundColor = bgColor,
        contentColor = AppTheme.colors.onSurface
    )
    Button(
        onClick = onClick, modifier = Modifier.height(AppTheme.dimens.button_height),
        enabled = enabled, colors = colors
    ) {
        // The label is uppercased and gets extra horizontal padding on top of the Button's own
        // content padding.
        Text(
            text = text.uppercase(),
            modifier = Modifier.padding(horizontal = AppTheme.dimens.spacing_medium),
            color = AppTheme.colors.onPrimary
        )
    }
}

@Composable
fun AppTextButton(text: String, onClick: () -> Unit) {
    TextButton(onClick = onClick) {
        // Combining a single-element list gives the same result as TextDecoration.Underline alone.
        Text(
            text = text.uppercase(),
            style = TextStyle(
                textDecoration =
                TextDecoration.combine(
                    listOf(
                        TextDecoration.Underline
                    )
                )
            )
        )
    }
}

@Composable
fun TextButtonTiny(
    text: String,
    icon: ImageVector? = null,
    color: Color = AppTheme.colors.textButtonTiny,
    onClick: () -> Unit
) {
    // The fixed 32.dp height keeps this button compact regardless of
    // AppTheme.dimens.button_height.
    TextButton(onClick = onClick, modifier = Modifier.height(32.dp)) {
        // When an icon is given, it and a small spacer come before the text in TextButton's row,
        // and both are tinted with the same color.
        if (icon != null) {
            Icon(icon, contentDescription = null, tint = color)
            SpacerHorTiny()
        }
        // The font size comes from MaterialTheme's caption style, not from AppTheme.
        Text(
            text = text.uppercase(), color = color, style = TextStyle(
                fontSize = MaterialTheme.typography.caption.fontSize,
                textDecoration = TextDecoration.combine(listOf(TextDecoration.Underline)),
                fontWeight = FontWeight.Light
            )
        )
    }
}

@Composable
fun AppOutlinedButton(text: String, onClick: () -> Unit) {
    // The 1.dp border and the label both use the primary color, so the outline and the text always
    // match.
    OutlinedButton(
        onClick = onClick,
        modifier = Modifier.height(AppTheme.dimens.button_height),
        border = BorderStroke(1.dp, AppTheme.colors.primary)
    ) {
        Text(
            text = text.uppercase(),
            color = AppTheme.colors.primary,
            fontWeight = FontWeight.SemiBold
        )
    }
}


@Composable
fun ButtonChat(navController: NavController, sessionId: String) {
    // clip comes before background and clickable, so the fill and the click ripple both stay
    // inside the rounded 4.dp corners.
    Box(modifier = Modifier
        .width(60.dp)
        .height(30.dp)
        .clip(RoundedCornerShape(4.dp))
        .background(AppTheme.colors.primary)
        .clickable {
            // The route is the screen name plus "/" plus the session id; for example, with
            // sessionId "42" it ends in "/42".
            navController
                .navigate(BaseScreen.ActiveSession.name + "/" + sessionId)
        }, contentAlignment = Alignment.Center) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(R.drawable.ic_chat2),
                contentDescription = stringResource(R.string.open_chat)
            )
            SpacerVertTiny()
            // At 6.sp the caption reuses the open_chat string that also serves as the image's
            // content description.
            Text(
                text = stringResource(R.string.open_chat).uppercase(),
                color = AppTheme.colors.onPrimary,
                fontSize = 6.sp
            )
        }
    }
}

@Composable
fun ButtonVideo(navController: NavController, sessionId: String, avatarName: String) {
    Box(modifier = Modifier
        .width(50.dp)
        .height(30.dp)
        .clip(RoundedCornerShape(4.dp))
        .background(AppTheme.colors.primary)
        .clickable {
            // Logs the exact route string passed to navigate on the next step.
            Timber.d(
                BaseScreen.ActiveSession.name + "/" + sessionId + "/" + avatarName
            )
            // Unlike ButtonChat, the route adds a third segment; for example, sessionId "42" and
            // avatarName "a1" give the screen name followed by "/42/a1".
            navController.navigate(
                BaseScreen.ActiveSession.name + "/" + sessionId + "/" + avatarName
            )
        }, contentAlignment = Alignment.Center) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The content description reuses the open_chat string, while the caption below shows
            // the session string.
            Image(
                painter = painterResource(R.drawable.ic_video_call),
                contentDescription = stringResource(R.string.open_chat)
            )
            SpacerVertTiny()
            Text(
                text = stringResource(R.string.session).uppercase(),
                color = AppTheme.colors.onPrimary,
                fontSize = 6.sp
            )
        }
    }
}

/**
 * Draws a circle icon with the label and optional icons stacked over it in the centre of a Box.
 * The active flag changes only colors, so onClick still fires when active is false. If both iconId
 * and icon are given, both are drawn on top of each other.
 */
@Composable
fun CircleButton(
    text: String = "",
    active: Boolean = true,
    bgColor: Color = AppTheme.colors.primary,
    contentColor: Color = AppTheme.colors.onPrimary,
    icon: ImageVector? = null,
    iconId: Int? = null,
    size: Dp = AppTheme.dimens.button_circle_size,
    contentDescription: String? = null,
    onClick: () -> Unit
) {
    // The Box has no size of its own; it takes its size from the circle icon, so the clickable
    // area is the circle's square bounds.
    Box(modifier = Modifier.clickable { onClick() }, contentAlignment = Alignment.Center) {
        // The circle is decorative, so it has no content description; when inactive it is tinted
        // with the surface color instead of bgColor.
        Icon(
            ImageVector.vectorResource(id = R.drawable.ic_circle),
            contentDescription = null,
            modifier = Modifier.size(size),
            tint = if (active) bgColor else AppTheme.colors.surface
        )
        // The text is always composed, even with the default empty string.
        Text(
            text = text,
            color = if (active) contentColor else AppTheme.colors.notActive,
            fontWeight = FontWeight.Medium
        )
        if (iconId != null) {
            Icon(
                ImageVector.vectorResource(id = iconId),
                contentDescription = contentDescription,
                tint = if (active) contentColor else AppTheme.colors.notActive
            )
        }
        if (icon != null) {
            Icon(
                icon, contentDescription = contentDescription,
                tint = if (active) contentColor else AppTheme.colors.notActive
            )
        }
    }
}

@Composable
fun AppToggleBtn(
    title: String,
    suggestions: List<String>,
    selectedIndex: Int,
    onValueChange: (Int) -> Unit,
) {
    // This radius rounds only the outer corners of the first and last segments.
    val radius = 26.dp
    Column(
        horizontalAlignment = Alignment.Start,
    ) {
        TextTitleSmall(title)
        SpacerVertMedium()
        Row(verticalAlignment = Alignment.Top) {
            // Nothing is drawn when suggestions is empty; each segment reports its own index on
            // click.
            suggestions.forEachIndexed { index, suggestion ->
                // each following button is shifted left by its index so neighbouring borders overlap;
                // the selected one is drawn on top
                val modifier = if (index == 0)
                    // offset does not change layout, so shifting item i by -i.dp makes each pair
                    // of neighbours overlap by 1.dp. For example, with widths w0 and w1, item 1's
                    // right edge moves to w0+w1-1 and item 2's left edge to w0+w1-2; a zIndex of 1
                    // draws the selected segment's border above its neighbours.
                    Modifier
                        .offset(0.dp, 0.dp)
                        .zIndex(if (selectedIndex == index) 1f else 0f)
                        .height(AppTheme.dimens.outlined_text_height)
                else
                    Modifier
                        .offset(-index.dp, 0.dp)
                        .zIndex(if (selectedIndex == index) 1f else 0f)
                        .height(AppTheme.dimens.outlined_text_height)

                // The shape arguments run topStart, topEnd, bottomEnd, bottomStart. The first
                // segment rounds its left corners, the last its right corners, and the middle ones
                // are square; with one suggestion, the index 0 branch wins, so only the left side
                // is rounded.
                val roundedCorner =
                    if (index == 0) RoundedCornerShape(radius, 0.dp, 0.dp, radius) else
                        if (index == suggestions.size - 1) RoundedCornerShape(
                            0.dp,
                            radius,
                            radius,
                            0.dp
                        )
                        else RoundedCornerShape(0.dp, 0.dp, 0.dp, 0.dp)

                // contentColor is primary in both cases; the text color is set separately below,
                // onPrimary when selected and notActive otherwise.
                val colors =
                    if (selectedIndex == index) ButtonDefaults.outlinedButtonColors(
                        backgroundColor = AppTheme.colors.primary,
                        contentColor = AppTheme.colors.primary
                    ) else
                        ButtonDefaults.outlinedButtonColors(
                            backgroundColor = AppTheme.colors.surface,
                            contentColor = AppTheme.colors.primary
                        )
                // Tapping the already selected segment still calls onValueChange with the same
                // index.
                OutlinedButton(
                    modifier = modifier,
                    shape = roundedCorner,
                    onClick = { onValueChange(index) },
                    colors = colors
                ) {
                    Text(
                        text = suggestion, modifier = Modifier.padding(horizontal = AppTheme.dimens.spacing_tiny),
                        color = if (selectedIndex == index) AppTheme.colors.onPrimary else AppTheme.colors.notActive
                    )
                }
            }
        }
    }

}

@Preview
@Composable
private fun ButtonsThemePreview() {
    AppTheme {

    }
}
