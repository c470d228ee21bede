/*
 * Writes a chosen time index into the shared search state, then calls refresh on the paged doctor
 * list.
 */
package center.easylife.ui.searchdoctors

import androidx.paging.compose.LazyPagingItems

import center.easylife.data.model.Doctor
import center.easylife.data.model.DoctorSearchState

class TimeIndexChangeHandler(private val doctorListItems: LazyPagingItems<Doctor>) : (Int) -> Unit {
    override fun invoke(index: Int) {
        DoctorSearchState.timeIndex.value = index
        doctorListItems.refresh()
    }
}
