/*
 * Stores a new search name in the shared search state without refreshing any list.
 */
package center.easylife.ui.searchdoctors

import center.easylife.data.model.DoctorSearchState

object NameChangeHandler : (String) -> Unit {
    override fun invoke(name: String) {
        DoctorSearchState.name.value = name
    }
}
