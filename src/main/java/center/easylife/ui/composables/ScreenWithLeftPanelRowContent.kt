/*
 * Lays out a screen as a row: a fixed-width column holding the panel on the left, then a box
 * filling the remaining space that stacks the content over a stretched background image. The class
 * is itself a composable function type, so an instance can be passed wherever a composable lambda
 * is expected.
 */
package center.easylife.ui.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * width is read as dp; background must be a resource id that painterResource can load.
 */
internal class ScreenWithLeftPanelRowContent(
    private val width: Float,
    private val panel: @Composable () -> Unit,
    private val background: Int,
    private val content: @Composable () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Column(
                modifier = Modifier
                    .width(width.dp).fillMaxHeight(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                panel()
            }
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                // Drawn before content in the same box so content sits on top; FillBounds
                // stretches the image to the box, ignoring aspect ratio.
                Image(
                    painter = painterResource(background),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.FillBounds
                )
                content()
            }
        }
    }
}
