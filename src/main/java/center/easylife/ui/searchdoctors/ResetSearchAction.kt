/*
 * Calls reset on the shared search state first, then refreshes the paged doctor list, so the
 * reload is requested only after the state is reset.
 */
package center.easylife.ui.searchdoctors

import androidx.paging.compose.LazyPagingItems

import center.easylife.data.model.Doctor
import center.easylife.data.model.DoctorSearchState

class ResetSearchAction(private val doctorListItems: LazyPagingItems<Doctor>) : () -> Unit {
    override fun invoke() {
        DoctorSearchState.reset()
        doctorListItems.refresh()
    }
}
