/*
 * Draws one paged doctor as a search card and turns the card's chosen screen into a route.
 */
package center.easylife.ui.searchdoctors

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavController
import androidx.paging.compose.LazyPagingItems

import center.easylife.data.model.Doctor

@Composable
fun LazyGridItemScope.DoctorGridItem(
    index: Int,
    doctorListItems: LazyPagingItems<Doctor>,
    biographyMap: State<Map<String, String>>,
    navController: NavController
) {
    // A null item draws nothing. The route joins the screen name, a slash and the doctor's _id;
    // for example, screen Doctor and id 42 give "Doctor/42".
    doctorListItems[index]?.let { item ->
        CardDoctorSearch(
            item,
            biographyMap.value
        ) { navController.navigate(it.name + "/" + item._id) }
    }
}
