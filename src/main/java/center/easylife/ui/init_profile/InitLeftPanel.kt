/*
 * Draws the left-hand panel of the profile setup flow: a logo row with the app name, a vertical
 * step indicator, and a theme-dependent illustration at the bottom. InitLeftPanel reads the
 * current step and the user's role from LocalDataStore flows. It highlights the step whose number
 * equals the stored step, and adds the third and fourth steps only when the role is CLIENT.
 * BoxInitStep draws one numbered circle with its label and switches styling on its active flag,
 * while DividerVertLine draws the short connector between circles.
 */
package center.easylife.ui.init_profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import center.easylife.R
import center.easylife.data.LocalDataStore
import center.easylife.data.model.Role
import center.easylife.ui.composables.SpacerHorMedium
import center.easylife.ui.composables.SpacerVertXLarge
import center.easylife.ui.theme.AppTheme
import center.easylife.ui.theme.notActive
import center.easylife.ui.theme.notoSerifFontFamily

/**
 * Emits its three top-level children with no enclosing layout of its own, so how they stack
 * depends on the layout the caller places them in.
 */
@Composable
fun InitLeftPanel() {
    // Until the flow emits, step 1 is shown as active; the indicator recomposes whenever the
    // stored step changes.
    val initStep by LocalDataStore.initStepFlow.collectAsState(initial = 1)
    // Role starts as null, so the client-only steps stay hidden until the flow emits CLIENT; any
    // other role also shows only two steps.
    val role by LocalDataStore.roleFlow.collectAsState(initial = null)
    val isDarkMode = isSystemInDarkTheme()
    // In dark theme the dark auth background is used; otherwise the init illustration.
    val imgLeftPanel = if(isDarkMode) R.drawable.bg_auth_dark else R.drawable.bg_init

    Row(
        modifier =  Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painterResource(R.drawable.ic_brain),
            null,
            Modifier
                .padding(
                    start = AppTheme.dimens.spacing_small
                )
                .width(AppTheme.dimens.small_logo_width),
            contentScale = ContentScale.Fit
        )
        SpacerHorMedium()
        Text(
            "EASY LIFE",
            fontWeight = FontWeight.Normal,
            fontFamily = notoSerifFontFamily,
            style = MaterialTheme.typography.h4
        )
    }
    SpacerVertXLarge()
    Row(
        modifier =  Modifier.width(AppTheme.dimens.layout_left),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        // Step indicator; steps 3 and 4 apply to clients only
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Active is a plain equality check, so at most one step is highlighted; a non-client
            // whose stored step is 3 sees neither of its two steps highlighted.
            BoxInitStep(
                btnText = "1", active = initStep == 1,
                textId = R.string.profile)
            DividerVertLine()
            BoxInitStep(
                btnText = "2", active = initStep == 2,
                textId = R.string.questions)
            // Each client-only step gets its own preceding divider, so connectors always sit
            // between circles and never after the last one.
            if (role == Role.CLIENT) {
                DividerVertLine()
                BoxInitStep(
                    btnText = "3", active = initStep == 3,
                    textId = R.string.selection
                )
                DividerVertLine()
                BoxInitStep(
                    btnText = "4", active = initStep == 4,
                    textId = R.string.payment
                )
            }
        }

    }
    // fillMaxSize with BottomCenter pins the illustration to the bottom of whatever space the
    // caller gives this box.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.BottomCenter
    ) {
        Image(
            painterResource(imgLeftPanel),
            null,
            Modifier.width(AppTheme.dimens.layout_left),
            contentScale = ContentScale.Inside
        )
    }

}


/**
 * The number is centred over the circle icon inside a Box, with the label to its right; the single
 * active flag drives the circle tint, number colour, label colour and text style together, so
 * every part of a step switches at once.
 */
@Composable
private fun BoxInitStep(
    btnText: String,
    active: Boolean,
    textId: Int
) {
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only the icon uses the TopStart alignment; the number overrides it with align(Center).
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart
        ) {
            Icon(
                imageVector = ImageVector.vectorResource(R.drawable.ic_circle),
                contentDescription = null,
                modifier = Modifier
                    .size(AppTheme.dimens.lp_circle_size),
                tint = if (active) AppTheme.colors.primary else AppTheme.colors.surface
            )
            Text(
                btnText,
                modifier = Modifier.align(Alignment.Center),
                color = if (active) AppTheme.colors.onPrimary else AppTheme.colors.notActive,
                fontWeight = FontWeight.Medium,
                style = if (active) MaterialTheme.typography.subtitle1
                else MaterialTheme.typography.subtitle2
            )
        }
        Text(
            stringResource(textId),
            modifier = Modifier.padding(
                horizontal = AppTheme.dimens.spacing_medium
            ),
            color = if (active) AppTheme.colors.primaryVariant else AppTheme.colors.notActive,
            fontWeight = FontWeight.Bold,
            style = if (active) MaterialTheme.typography.subtitle1
            else MaterialTheme.typography.subtitle2
        )
    }
}


/**
 * The connector's height is half the circle size, with small spacing above and below separating it
 * from the neighbouring circles.
 */
@Composable
private fun DividerVertLine () {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        // Vertical line centred under the step circle
        Divider(
            modifier = Modifier
                .padding(
                    start = AppTheme.dimens.lp_circle_size / 2f -1.dp,
                    top = AppTheme.dimens.spacing_small,
                    bottom = AppTheme.dimens.spacing_small
                )
                .height(AppTheme.dimens.lp_circle_size/2f)
                .width(2.dp)
        )
    }

}
