/*
 * Draws the app's navigation controls: a vertical rail and a horizontal bottom bar, each showing
 * one tab per screen in the given list on the control panel background. Both pass each screen's
 * description string and icon to the shared private tab composable. A tab counts as selected only
 * when it is the very same instance as currentScreen. Tapping a tab only reports the screen
 * through onTabSelected, so the caller keeps the current screen and must pass the new one back
 * before the highlight moves.
 */
package center.easylife.ui.composables

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import center.easylife.BaseScreen
import center.easylife.ui.theme.AppTheme
import center.easylife.ui.theme.controlPanelBg

private val TabWidth = 80.dp

/**
 * Opacity of inactive tabs.
 */
private const val InactiveTabOpacity = 0.6f

/**
 * Delay before showing the selected tab
 */
private const val TabFadeInAnimationDelay = 100

/**
 * Animation duration for selected tab
 */
private const val TabFadeInAnimationDuration = 150

/**
 * Animation duration for unselected tab
 */
private const val TabFadeOutAnimationDuration = 100


/**
 * Stacks the tabs from the top in a full-height column, and selectableGroup marks them as one set
 * of choices for accessibility. Selection uses identity (===), so a screen that is equal to
 * currentScreen but is a different instance stays unhighlighted.
 */
@Composable
fun AppNavRail(
    allScreens: List<BaseScreen>,
    onTabSelected: (screen: BaseScreen) -> Unit,
    currentScreen: BaseScreen
) {
    Surface(modifier = Modifier.fillMaxHeight(), color = AppTheme.colors.controlPanelBg) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier.selectableGroup()
        ) {
            allScreens.forEach { screen ->
                AppTab(
                    modifier = Modifier,
                    text = stringResource(screen.descId),
                    icon = ImageVector.vectorResource(screen.iconId),
                    onSelected = { onTabSelected(screen) },
                    selected = currentScreen === screen
                )
            }
        }
    }
}

/**
 * Lays the tabs in a full-width row where SpaceAround gives each tab equal space around it, so the
 * gaps at the two edges are half the gaps between tabs.
 */
@Composable
fun AppBottomNav(
    allScreens: List<BaseScreen>,
    onTabSelected: (screen: BaseScreen) -> Unit,
    currentScreen: BaseScreen
) {
    Surface(modifier = Modifier.fillMaxWidth(), color = AppTheme.colors.controlPanelBg) {
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.SpaceAround,
            modifier = Modifier
                .fillMaxWidth()
                .selectableGroup()
        ) {
            allScreens.forEach { screen ->
                AppTab(
                    modifier = Modifier,
                    text = stringResource(screen.descId),
                    icon = ImageVector.vectorResource(screen.iconId),
                    onSelected = { onTabSelected(screen) },
                    selected = currentScreen === screen
                )
            }
        }
    }
}

@Composable
private fun AppTab(
    modifier: Modifier,
    text: String,
    icon: ImageVector,
    onSelected: () -> Unit,
    selected: Boolean
) {
    val secondary = AppTheme.colors.secondary
    val animDur = if (selected) TabFadeInAnimationDuration else TabFadeOutAnimationDuration
    // The spec is remembered with no key, and both fading in and fading out wait
    // TabFadeInAnimationDelay (100 ms) before the color starts to change.
    val spec = remember {
        tween<Color>(
            durationMillis = animDur,
            delayMillis = TabFadeInAnimationDelay,
            easing = LinearEasing
        )
    }
    // Animates from the color currently shown toward secondary when selected or surface otherwise,
    // so a tab that flips again mid-fade turns back from where it is.
    val color by animateColorAsState(
        targetValue = if (selected) secondary else AppTheme.colors.surface,
        animationSpec = spec
    )
    // Kept across recompositions so the ripple keeps following the same press and hover events.
    val interactionSource = remember { MutableInteractionSource() }
    // Padding comes before selectable, so the clickable and ripple area lies inside the 4 dp
    // margin. The unbounded ripple with unspecified radius and color uses the theme defaults.
    // clearAndSetSemantics swaps the icon's and label's own semantics for a single description, so
    // the label is announced once.
    Column(
        modifier = modifier
            .padding(4.dp)
            .animateContentSize()
            .selectable(
                selected = selected,
                onClick = onSelected,
                role = Role.Tab,
                indication = ripple(bounded = false, radius = Dp.Unspecified, color = Color.Unspecified),
                interactionSource = interactionSource
            )
            .clearAndSetSemantics { contentDescription = text },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Icon and label share the animated tint, so they fade together.
        Icon(imageVector = icon, contentDescription = text, tint = color)
        SpacerVertTiny()
        Text(text = text, color = color, style = MaterialTheme.typography.caption)
    }
}
