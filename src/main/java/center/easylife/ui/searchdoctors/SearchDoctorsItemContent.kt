package center.easylife.ui.searchdoctors

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import center.easylife.ui.composables.CircularProgressCenterHor

/**
 * Holds one shared grid item lambda, so the progress item reuses a single instance instead of a
 * new one each recomposition.
 */
object ComposableSingletons_SearchDoctorsScreenKt {

    // Grid item that shows a horizontally centered progress indicator while loading
    internal var progressGridItem: @Composable LazyGridItemScope.() -> Unit = {
        CircularProgressCenterHor()
    }

}
