/*
 * Inserts empty gaps of themed size into layouts. Vertical spacers set only height and horizontal
 * ones only width, each reading one of six spacing sizes from AppTheme.dimens when composed.
 * Because the size is read at composition, changing the theme's dimens resizes every gap without
 * touching any caller. Each spacer is a bare Spacer with no content, parameters or other
 * modifiers.
 */
package center.easylife.ui.composables

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import center.easylife.ui.theme.AppTheme

/**
 * Sets only height, so it adds no horizontal gap; use the SpacerHor variants inside a Row.
 */
@Composable
fun SpacerVertTiny() {
    Spacer(modifier = Modifier.height(AppTheme.dimens.spacing_tiny))
}

@Composable
fun SpacerVertSmall() {
    Spacer(modifier = Modifier.height(AppTheme.dimens.spacing_small))
}

@Composable
fun SpacerVertMedium() {
    Spacer(modifier = Modifier.height(AppTheme.dimens.spacing_medium))
}

@Composable
fun SpacerVertLarge() {
    Spacer(modifier = Modifier.height(AppTheme.dimens.spacing_large))
}

@Composable
fun SpacerVertXLarge() {
    Spacer(modifier = Modifier.height(AppTheme.dimens.spacing_xlarge))
}

@Composable
fun SpacerVertXXLarge() {
    Spacer(modifier = Modifier.height(AppTheme.dimens.spacing_xxlarge))
}

/**
 * Sets only width, so it adds no vertical gap on its own.
 */
@Composable
fun SpacerHorTiny() {
    Spacer(modifier = Modifier.width(AppTheme.dimens.spacing_tiny))
}

@Composable
fun SpacerHorSmall() {
    Spacer(modifier = Modifier.width(AppTheme.dimens.spacing_small))
}

@Composable
fun SpacerHorMedium() {
    Spacer(modifier = Modifier.width(AppTheme.dimens.spacing_medium))
}

@Composable
fun SpacerHorLarge() {
    Spacer(modifier = Modifier.width(AppTheme.dimens.spacing_large))
}

@Composable
fun SpacerHorXLarge() {
    Spacer(modifier = Modifier.width(AppTheme.dimens.spacing_xlarge))
}

@Composable
fun SpacerHorXXLarge() {
    Spacer(modifier = Modifier.width(AppTheme.dimens.spacing_xxlarge))
}
