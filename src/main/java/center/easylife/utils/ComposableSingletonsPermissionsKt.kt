package center.easylife.utils

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

/**
 * Composable lambdas used by the permission Composables.
 */
object ComposableSingletonsPermissionsKt {

    // Button content
    internal val lambda_1: @Composable (RowScope.() -> Unit) = {
        Text("Ok!")
    }

    // Button content
    internal val lambda_2: @Composable (RowScope.() -> Unit) = {
        Text("Nope")
    }

    // Button content
    internal val lambda_3: @Composable (RowScope.() -> Unit) = {
        Text("Open Settings")
    }

    /**
     * Unlike the button labels, this has no RowScope receiver, so it can be placed outside a Row.
     */
    internal val lambda_4: @Composable (() -> Unit) = {
        Text("Camera permission Granted")
    }
}
