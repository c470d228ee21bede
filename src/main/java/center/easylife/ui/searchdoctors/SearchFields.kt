/*
 * Shows two search filters: a trouble dropdown and a gender toggle. Each filter writes its choice
 * into the shared DoctorSearchState and then refreshes the paged doctor list. The dropdown lists
 * the values of allTroubles. It converts between stored and shown forms with troubleValue and
 * troubleKey.
 */
package center.easylife.ui.searchdoctors

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems

import center.easylife.R
import center.easylife.data.model.Doctor
import center.easylife.data.model.DoctorSearchState
import center.easylife.ui.composables.AppOutlinedDropdownMenu
import center.easylife.ui.composables.AppToggleBtn
import center.easylife.utils.troubleKey
import center.easylife.utils.troubleValue

@Composable
fun SearchFields(
    suggestionsGender: List<String>,
    trouble: State<String?>,
    allTroubles: State<Map<String, String>>,
    doctorListItems: LazyPagingItems<Doctor>,
    genderIndex: State<Int>
) {
    // A null trouble, or a null from troubleValue, starts the dropdown with an empty string. A
    // chosen entry is converted with troubleKey and stored before refresh is called.
    AppOutlinedDropdownMenu(
        title = stringResource(id = R.string.type),
        init = trouble.value.troubleValue() ?: "",
        suggestions = allTroubles.value.values.toList(),
        width = 1500.dp,
        onValueChange = {
            DoctorSearchState.trouble.value = it.troubleKey()
            doctorListItems.refresh()
        })

    // The highlighted option is read from genderIndex. A tap stores the new index in the shared
    // state before the list is refreshed.
    AppToggleBtn(
        title = stringResource(id = R.string.gender),
        suggestions = suggestionsGender,
        selectedIndex = genderIndex.value,
        onValueChange = {
            DoctorSearchState.genderIndex.value = it
            doctorListItems.refresh()
        })
}
