/*
 * Draws the branding panel for the sign-in and password-reset screens. It shows a small logo with
 * the app name, a large centred title, two welcome lines from string resources, and a background
 * picture pinned to the bottom. The picture switches with the system dark-mode setting. The
 * elements are emitted straight into the caller's layout with no column of their own, so the
 * caller's parent decides how they stack.
 */
package center.easylife.ui.auth

import androidx.compose.foundation.Image
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

import center.easylife.R
import center.easylife.ui.composables.SpacerHorMedium
import center.easylife.ui.composables.SpacerVertSmall
import center.easylife.ui.composables.SpacerVertXLarge
import center.easylife.ui.composables.SpacerVertXXLarge
import center.easylife.ui.theme.AppTheme
import center.easylife.ui.theme.bigLogo
import center.easylife.ui.theme.notoSerifFontFamily

@Composable
internal fun AuthLeftPanel() {
    // The picture follows the device's dark-mode setting rather than any app-level theme choice.
    val backgroundResource =
        if (isSystemInDarkTheme()) R.drawable.bg_auth_dark else R.drawable.bg_auth
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null description marks the logo as decorative for accessibility. FillWidth scales its
        // height to keep the aspect ratio at the fixed logo width.
        Image(
            painter = painterResource(R.drawable.ic_brain),
            contentDescription = null,
            modifier = Modifier
                .padding(start = AppTheme.dimens.spacing_small)
                .width(AppTheme.dimens.small_logo_width),
            contentScale = ContentScale.FillWidth
        )
        SpacerHorMedium()
        Text("EASY LIFE",
            fontWeight = FontWeight.Normal,
            style = MaterialTheme.typography.h4,
            fontFamily = notoSerifFontFamily
        )
    }
    SpacerVertXLarge()
    // fillMaxWidth gives the text the whole panel width, so TextAlign.Center centres it across the
    // panel. Without it the text would only be as wide as its content.
    Text(
        "EASY LIFE",
        modifier = Modifier.fillMaxWidth(),
        color = AppTheme.colors.bigLogo,
        fontWeight = FontWeight.Normal,
        style = MaterialTheme.typography.h1,
        textAlign = TextAlign.Center,
        fontFamily = notoSerifFontFamily
    )
    SpacerVertXLarge()
    Text(
        stringResource(R.string.welcome_count1),
        modifier = Modifier.fillMaxWidth(),
        color = MaterialTheme.colors.secondary,
        style = MaterialTheme.typography.h3,
        textAlign = TextAlign.Center,
    )
    SpacerVertSmall()
    // This line is styled like the one above and differs only in colour.
    Text(
        stringResource(R.string.welcome_count2),
        modifier = Modifier.fillMaxWidth(),
        color = MaterialTheme.colors.primaryVariant,
        style = MaterialTheme.typography.h3,
        textAlign = TextAlign.Center,
    )
    SpacerVertXXLarge()
    // fillMaxSize makes the box claim the space left after the text, so BottomCenter pins the
    // image to the panel's bottom edge. Fit keeps the whole image inside the given width.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.BottomCenter
    ) {
        Image(
            painter = painterResource(backgroundResource),
            contentDescription = null,
            modifier = Modifier.width(AppTheme.dimens.layout_left_auth),
            contentScale = ContentScale.Fit
        )
    }
}
