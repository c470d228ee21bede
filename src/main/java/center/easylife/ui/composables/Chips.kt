/*
 * Draws two rounded chips from AppTheme colors and spacing: one shows text with a close icon that
 * reports taps through onClick, the other shows a session interval's start time and toggles its
 * booked state. The interval's isBooked flag picks the border, fill and text colors together, and
 * a tap both changes that flag and hands the caller an updated copy.
 */
package center.easylife.ui.composables

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import center.easylife.data.model.SessionInterval
import center.easylife.ui.theme.AppTheme
import center.easylife.ui.theme.chipBg
import center.easylife.ui.theme.close
import center.easylife.ui.theme.notActive

@Composable
fun ImageChip(
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
) {
    // The Box centres its content, but the icon aligns itself to CenterEnd, so it overlaps the
    // text's right side; the text's wider end padding leaves space for it.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(16.dp))
            .background(AppTheme.colors.chipBg),
        contentAlignment = Alignment.Center
    ) {

        Text(
            text = text,
            style = MaterialTheme.typography.body2,
            modifier = Modifier.padding(
                start = AppTheme.dimens.spacing_large,
                end   = AppTheme.dimens.spacing_xlarge
            ),
        )

        // Only the icon handles taps, not the whole chip; clickable comes before padding, so the
        // padded area is tappable too. A null contentDescription makes screen readers skip the
        // icon.
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = null,
            tint = AppTheme.colors.close,
            modifier = Modifier
                .clickable { onClick() }
                .padding(all = AppTheme.dimens.spacing_small)
                .align(Alignment.CenterEnd),
        )
    }
}

@Composable
fun PickSessionChip(
    interval: SessionInterval,
    onSelectedChanged: (SessionInterval) -> Unit
) {
    // RoundedCornerShape(50) means 50 percent corners, so the chip is pill-shaped at any size.
    // When booked, the border and fill are both primary; otherwise a notActive border surrounds a
    // surface fill.
    Surface(
        shape     = RoundedCornerShape(50),
        border    = BorderStroke(
            width = 1.dp,
            color = if (interval.isBooked)
                AppTheme.colors.primary
            else
                AppTheme.colors.notActive
        ),
        color     = if (interval.isBooked)
            AppTheme.colors.primary
        else
            AppTheme.colors.surface,
        elevation = 8.dp,
    ) {
        // On a tap the passed interval's isBooked is flipped in place and the callback gets a copy
        // carrying checked. Example: isBooked false, tap, checked true, interval becomes true,
        // callback gets a copy with true.
        Box(
            modifier = Modifier
                .toggleable(
                    value = interval.isBooked,
                    onValueChange = { checked ->
                        interval.isBooked = !interval.isBooked
                        onSelectedChanged(interval.copy(isBooked = checked))
                    }
                )
                .padding(
                    horizontal = AppTheme.dimens.spacing_xlarge,
                    vertical   = AppTheme.dimens.spacing_medium
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // The text color matches the fill: onPrimary on primary when booked, onSurface on
            // surface otherwise.
            Text(
                text = interval.timeStart,
                color = if (interval.isBooked)
                    AppTheme.colors.onPrimary
                else
                    AppTheme.colors.onSurface
            )
        }
    }
}


/**
 * Renders one unselected ImageChip inside AppTheme with a no-op click handler.
 */
@Preview
@Composable
private fun ChipsThemePreview() {
    AppTheme {
        Column {
            ImageChip(
                text        = "user@mail.example",
                selected    = false,
                onClick     = { /* preview-only */ }
            )
        }
    }
}
