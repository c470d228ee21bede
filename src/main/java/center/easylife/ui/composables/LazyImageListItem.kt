/*
 * Delegates to LazyItemLabel with the same index, showing identical text.
 */
package center.easylife.ui.composables

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

@Composable
fun LazyItemScope.LazyImageListItem(i: Int) =
    LazyItemLabel(i)
