/*
 * Exposes refresh of the paged doctor list as a plain no-argument callback for callers.
 */
package center.easylife.ui.searchdoctors

import androidx.paging.compose.LazyPagingItems

import center.easylife.data.model.Doctor

class RefreshSearchAction(private val doctorListItems: LazyPagingItems<Doctor>) : () -> Unit {
    override fun invoke() {
        doctorListItems.refresh()
    }
}
