/*
 * Lays out a welcome header in order: a themed title, then the given text with a thin vertical
 * accent line beside it, then a horizontal divider, with large vertical spacers between them. The
 * pieces are emitted directly, so how they stack depends on the caller's layout, such as a Column.
 */
package center.easylife.ui.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import center.easylife.R
import center.easylife.ui.theme.AppTheme

@Composable
fun WelcomeBox(text: String) {
    Text(
        stringResource(id = R.string.welcome_title),
        color = MaterialTheme.colors.primaryVariant,
        style = MaterialTheme.typography.h2
    )
    SpacerVertLarge()
    // The row's height is set to its children's minimum intrinsic height, so the divider's
    // fillMaxHeight matches the text instead of taking all the available height.
    Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start,
        modifier = Modifier.height(IntrinsicSize.Min)
    ) {
        // Vertical padding makes the 1dp accent line slightly shorter than the text beside it.
        Divider(
            color = MaterialTheme.colors.primary,
            modifier = Modifier
                .padding(vertical = AppTheme.dimens.spacing_tiny)
                .fillMaxHeight()
                .width(1.dp)
        )
        Text(
            text,
            modifier = Modifier.padding(start = AppTheme.dimens.spacing_medium),
            style = MaterialTheme.typography.subtitle1
        )

    }
    SpacerVertLarge()

    // A full-width horizontal rule ends the header.
    Divider(
        modifier = Modifier.height(1.dp)
    )
    SpacerVertLarge()

}

/**
 * The preview shows only an empty AppTheme.
 */
@Preview
@Composable
private fun BoxesThemePreview() {
    AppTheme {

    }

}
