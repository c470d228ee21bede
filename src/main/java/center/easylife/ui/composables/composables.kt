/*
 * Reusable Jetpack Compose pieces for screens: dividers in the theme's divider color, a centered
 * progress spinner, a checkbox row, a ringed circular avatar, and two screen layouts.
 * ScreenWithLeftPanel puts its panel and content in a full-size Surface under a light AppTheme.
 * ScreenWithTopBar stacks a top-bar slot, a divider and a content slot. When AppTopBar fills that
 * top-bar slot, its two Columns become two children of the slot's SpaceBetween Row, which pushes
 * them to opposite ends.
 */
package center.easylife.ui.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Checkbox
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.times
import center.easylife.R
import center.easylife.ui.theme.AppTheme
import center.easylife.ui.theme.divider
import center.easylife.ui.theme.roundImageBorder

@Composable
fun DividerVert() = Divider(
    modifier = Modifier
        .fillMaxHeight()
        .width(1.dp),
    color = AppTheme.colors.divider
)

@Composable
fun DividerHor() = Divider(
    modifier = Modifier
        .fillMaxWidth()
        .height(1.dp),
    color = AppTheme.colors.divider
)

/**
 * The caller's modifier is applied first. fillMaxWidth then takes the whole row, and
 * wrapContentWidth centers the indicator at its natural width inside that space.
 */
@Composable
fun CircularProgressCenterHor(modifier: Modifier = Modifier) =
    CircularProgressIndicator(modifier = modifier
        .fillMaxWidth()
        .wrapContentWidth(Alignment.CenterHorizontally))

@Composable
fun AppCheckbox(
    text: String,
    isChecked: Boolean = false,
    annotatedText: String = "",
    annotatedUrl: String = "",
    onCheckedChange: ((Boolean) -> Unit)
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Checkbox(
            checked = isChecked,
            onCheckedChange = onCheckedChange
        )
        SpacerHorSmall()
        // The default empty annotatedText gives a plain subtitle label, and annotatedUrl is then
        // ignored. Any non-empty annotatedText passes all three strings to AnnotatedClickableText
        // instead.
        if (annotatedText.isEmpty())
            Text(
                text = text,
                style = MaterialTheme.typography.subtitle1
            )
        else
            AnnotatedClickableText(text, annotatedText, annotatedUrl)
    }
}

@Composable
fun RoundImage(imageId: Int) {
    val painter = painterResource(imageId)
    // Height may range from 0 up to avatar_size + 20dp, and aspectRatio(1f) keeps the image
    // square, so the circle clip makes a true circle. The clip comes first, so every later border
    // is clipped to the circle too. Each padding insets what follows it by 2dp, which gives three
    // concentric 2dp rings: roundImageBorder at 0–2dp, surface color at 2–4dp, then
    // roundImageBorder at 4–6dp. The innermost ring is drawn over the outer edge of the cropped
    // picture.
    Image(
        painter = painter,
        contentDescription = null,
        modifier = Modifier
            .heightIn(0.dp, AppTheme.dimens.avatar_size + 20.dp)
            .aspectRatio(1f)
            .clip(CircleShape) // shape of the image
            .border(
                2.dp,
                AppTheme.colors.roundImageBorder,
                CircleShape
            )
            .padding(2.dp)
            .border(2.dp, AppTheme.colors.surface, CircleShape)
            .padding(2.dp)
            .border(
                2.dp,
                AppTheme.colors.roundImageBorder,
                CircleShape
            ),
        contentScale = ContentScale.Crop
    )
}

@Composable
fun ScreenWithLeftPanel(
    panel: @Composable () -> Unit,
    width: Dp = AppTheme.dimens.layout_left,
    content: @Composable () -> Unit
) {
    // isSystemInDarkTheme is read here, outside the AppTheme call below. The backdrop drawable
    // therefore follows the device's dark mode, while the colors inside are always the light
    // theme.
    val background =
        if (isSystemInDarkTheme())
            R.drawable.bg_dark
        else
            R.drawable.bg
    AppTheme(darkTheme = false) {
        Surface(
            modifier = Modifier.fillMaxSize(),
            content = { ScreenWithLeftPanelRowContent(width.value, panel, background, content)() }
        )
    }
}

@Composable
fun ScreenWithTopBar(
    topBar: @Composable () -> Unit,
    content: @Composable () -> Unit
) {
    Column() {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) { topBar() }
        // This uses the Material default divider styling, not AppTheme.colors.divider as
        // DividerHor does.
        Divider()
        Row(verticalAlignment = Alignment.Top) {
            content()
        }
    }
}

@Composable
fun AppTopBar(iconId: Int) {
    // The two sibling Columns have no shared parent here, so the caller's layout decides where
    // each one goes.
    Column() {
        Row(
            modifier = Modifier.padding(AppTheme.dimens.spacing_small),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            SpacerHorLarge()
            Image(
                painter = painterResource(iconId),
                contentDescription = null,
                modifier = Modifier
                    .size(40.dp)
                    .clip(CircleShape),
                contentScale = ContentScale.Crop
            )
            SpacerHorSmall()
            Column(
                modifier = Modifier.height(40.dp),
                verticalArrangement = Arrangement.Center
            ) {
                // The name and the age argument 29 passed to years_value are fixed values in the
                // code.
                TextShortName("Иван Петров")
                Text(
                    text = stringResource(id = R.string.years_value, 29),
                    style = MaterialTheme.typography.subtitle2
                )
            }
            SpacerHorSmall()
        }
    }
    Column {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The height is the 40dp icon plus spacing_small padding above and below it, so this
            // block matches the first Row's height. For example, a spacing_small of 8dp gives
            // 56dp.
            Column(
                modifier = Modifier.height(40.dp + 2 * AppTheme.dimens.spacing_small),
                verticalArrangement = Arrangement.Center
            ) {
                TextTiny(stringResource(id = R.string.current_balance))
                // Bottom alignment lines up the baseline area of the larger amount with the tiny
                // currency label. The amount itself is fixed text.
                Row(verticalAlignment = Alignment.Bottom) {
                    Text(
                        text = "3000",
                        modifier = Modifier.padding(horizontal = AppTheme.dimens.spacing_tiny),
                        color = AppTheme.colors.primaryVariant,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.subtitle1
                    )
                    TextTinyBold(R.string.currency)
                }
            }
            SpacerHorLarge()
            // This box has the same computed height as the balance block, so the two sit level.
            // Its click handler only writes a line to standard output.
            Box(
                modifier = Modifier
                    .height(40.dp + 2 * AppTheme.dimens.spacing_small)
                    .width(100.dp)
                    .background(AppTheme.colors.primary)
                    .clickable { println("Replenish was clicked.") },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(id = R.string.replenish).uppercase(),
                    color = AppTheme.colors.onPrimary,
                    fontSize = 8.sp
                )
            }
        }
    }
}
