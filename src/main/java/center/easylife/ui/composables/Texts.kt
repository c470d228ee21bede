/*
 * Provides shared Compose text pieces that take their typography from MaterialTheme and mostly
 * their colors from AppTheme, so callers pass only the content. Most of them are stateless
 * wrappers around Text. AnnotatedText and AnnotatedClickableText build a two-part AnnotatedString:
 * the second part is in the primary color, and in the clickable version it also carries a URL
 * annotation that the click handler looks up before opening a view intent. ExpandableText keeps
 * its own expanded and overflow state, which the text layout pass feeds back, to decide when to
 * lay a show-more control over the text.
 */
package center.easylife.ui.composables

import android.content.Intent
import android.net.Uri
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import center.easylife.R
import center.easylife.ui.theme.AppTheme
import timber.log.Timber

@Composable
fun TextTitleH2(text: String) {
    Text(text = text, style = MaterialTheme.typography.h3, color = AppTheme.colors.primaryVariant)
}

@Composable
fun TextTitleSmall(title: String) {
    Text(
        text = title,
        style = MaterialTheme.typography.subtitle1,
        fontWeight = FontWeight.SemiBold
    )
}

/**
 * Resolves a string resource and shows it in the bold caption style. The String overload below
 * uses the same styling for text that is already resolved.
 */
@Composable
fun TextTinyBold(@StringRes id: Int, color: Color = AppTheme.colors.primaryVariant) {
    val string = stringResource(id = id)
    Text(
        text = string,
        style = MaterialTheme.typography.caption,
        color = color,
        fontWeight = FontWeight.Bold
    )
}

@Composable
fun TextTinyBold(text: String, color: Color = AppTheme.colors.primaryVariant) {
    Text(
        text = text,
        style = MaterialTheme.typography.caption,
        color = color,
        fontWeight = FontWeight.Bold
    )
}

@Composable
fun TextTiny(text: String) {
    Text(
        text = text,
        modifier = Modifier.padding(start = AppTheme.dimens.spacing_tiny),
        style = MaterialTheme.typography.caption
    )
}

@Composable
fun TextShortName(shortName: String) {
    Text(
        text = shortName,
        style = MaterialTheme.typography.subtitle2,
        color = AppTheme.colors.primary,
        fontWeight = FontWeight.Bold,
        maxLines = 1
    )
}

/**
 * Shows a session label above the price, with the currency label beside the price. A number of 1
 * uses the fixed single-session resource. Any other value, including 0 or a negative, goes through
 * the cost_sessions format with number as its argument.
 */
@Composable
fun TextCostSession(cost: Double, number: Int = 1) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (number == 1) {
            TextTinyBold(R.string.cost_for_session, AppTheme.colors.onBackground)
        } else {
            Text(
                text = stringResource(R.string.cost_sessions, number),
                style = MaterialTheme.typography.caption,
                fontWeight = FontWeight.Bold
            )
        }

        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Bottom
        ) {
            // The price text comes from Double.toString with no formatting, so a cost of 25.0
            // shows as 25.0 and 12.5 shows as 12.5.
            Text(
                text = cost.toString(),
                modifier = Modifier.padding(end = AppTheme.dimens.spacing_tiny),
                style = MaterialTheme.typography.subtitle1,
                color = AppTheme.colors.primaryVariant,
                fontWeight = FontWeight.Bold
            )
            TextTinyBold(R.string.currency)
        }
    }
}

@Composable
fun TextError(error: String) {
    Text(text = error, color = AppTheme.colors.error)
}

/**
 * Joins text and annotation with one space and colors the first part onSurface and the second part
 * primary. Nothing here reacts to clicks.
 */
@Composable
fun AnnotatedText(
    text: String,
    annotation: String
) {
    val annotatedString = buildAnnotatedString {
        withStyle(SpanStyle(AppTheme.colors.onSurface)) {
            append(text)
        }
        append(" ")
        withStyle(SpanStyle(color = AppTheme.colors.primary)) {
            append(annotation)
        }
    }
    Text(text = annotatedString)
}

@Composable
fun AnnotatedClickableText(
    text: String,
    annotation: String,
    url: String
) {
    val context = LocalContext.current
    // The intent is built once for this composable instance and is reused on every click.
    val linkIntent = remember {
        Intent(Intent.ACTION_VIEW, Uri.parse(url))
    }
    val annotatedString = buildAnnotatedString {
        withStyle(SpanStyle(AppTheme.colors.onSurface)) {
            append(text)
        }
        append(" ")
        // The URL annotation spans only the annotation part, from after the space up to pop(). For
        // text "Read" and annotation "terms", offsets 5 to 9 carry the tag and offset 2 carries
        // none.
        pushStringAnnotation(tag = "URL", annotation = url)
        withStyle(SpanStyle(color = AppTheme.colors.primary)) {
            append(annotation)
        }
        pop()
    }
    // onClick receives the character offset under the tap. Querying with start equal to end
    // returns the URL annotations at that offset, so taps on the leading text or the space find
    // none and do nothing.
    ClickableText(
        text = annotatedString,
        style = MaterialTheme.typography.subtitle1,
        onClick = { offset ->
            // We check if there is an *URL* annotation attached to the text
            // at the clicked position
            annotatedString.getStringAnnotations(
                tag = "URL",
                start = offset,
                end = offset
            ).firstOrNull()?.let { annotatedItem ->
                // If yes, we log its value
                Timber.d(annotatedItem.item)
                // Starts the remembered ACTION_VIEW intent with the composition's context. The
                // annotation item is only logged, and the URL comes from the intent built earlier.
                context.startActivity(linkIntent)
            }
        }
    )
}

/**
 * Limits the text to minimizedMaxLines and, when the layout reports overflow, draws a fade and a
 * show-more label over the bottom-end corner.
 */
@Composable
fun ExpandableText(
    modifier: Modifier = Modifier,
    text: String,
    minimizedMaxLines: Int,
    style: TextStyle
) {
    // expanded chooses the line limit.
    var expanded by remember { mutableStateOf(false) }
    // Written from each layout result, so a change here recomposes the Box and shows or hides the
    // overlay one layout pass later.
    var hasVisualOverflow by remember { mutableStateOf(false) }
    val interactionSource = remember { MutableInteractionSource() }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {

        Text(
            text = text,
            maxLines = if (expanded) Int.MAX_VALUE else minimizedMaxLines,
            onTextLayout = { result -> hasVisualOverflow = result.hasVisualOverflow },
            style = style
        )
        // Once expanded, maxLines is Int.MAX_VALUE, so the layout stops overflowing and this row,
        // with its toggle, leaves the composition.
        if (hasVisualOverflow) {
            Row(
                modifier = Modifier.align(Alignment.BottomEnd),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Bottom
            ) {
                // A 48dp strip fading from transparent to white softens the cut-off text next to
                // the label, whose own background is also solid white.
                Spacer(
                    modifier = Modifier
                        .width(48.dp)
                        .height(12.dp)
                        .background(
                            brush = Brush.horizontalGradient(listOf(Color.Transparent, Color.White)),
                        ))
                // The remembered interaction source with no indication means a tap shows no
                // ripple. Each tap flips expanded.
                Text(
                    modifier = Modifier
                        .background(color = Color.White)
                        .padding(start = 4.dp)
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            onClick = { expanded = !expanded },
                        ),
                    text = stringResource(R.string.show_more),
                    style = style,
                    color = AppTheme.colors.primary
                )
            }

        }
    }

}

@Preview
@Composable
private fun TextsThemePreview() {
    // AppTheme wraps the preview so that the AppTheme colors and dimensions used by ExpandableText
    // are supplied.
    AppTheme {
        ExpandableText(
            text = "“Hair and nails must look perfect and I don’t have the time to find an appropriate place where I can get my hair and nails done in Berlin. I prefer having different services in one place.”. in . Berlin",
            minimizedMaxLines = 3,
            style = MaterialTheme.typography.body2
            )

    }
}
