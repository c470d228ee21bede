/*
 * Holds fixed Composable lambdas with hard-coded labels for the permission buttons and the
 * camera-granted message. Because they are singleton fields, every caller gets the same lambda
 * instances.
 */
package center.easylife.utils

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

/**
 * Composable lambdas used by the permission Composables.
 */
object ComposableSingletonsPermissionsKt {

    // Button content
    internal val okButtonLabel: @Composable (RowScope.() -> Unit) = {
        Text("Ok!")
    }

    // Button content
    internal val nopeButtonLabel: @Composable (RowScope.() -> Unit) = {
        Text("Nope")
    }

    // Button content
    internal val openSettingsButtonLabel: @Composable (RowScope.() -> Unit) = {
        Text("Open Settings")
    }

    /**
     * Unlike the button labels, this lambda has no RowScope receiver, so it fits any content slot.
     */
    internal val cameraPermissionGrantedText: @Composable (() -> Unit) = {
        Text("Camera permission Granted")
    }
}
