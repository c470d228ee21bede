/*
 * Labels a lazy list item by index: i = 3 shows "Item #3".
 */
package center.easylife.ui.composables

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

@Composable
fun LazyItemScope.LazyItemLabel(i: Int) {
    Text("Item #$i")
}
