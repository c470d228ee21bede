package center.easylife.ui.scheduledoctor

import androidx.compose.foundation.lazy.LazyListScope
import androidx.paging.compose.LazyPagingItems
import center.easylife.data.model.Session

internal class ScheduleCardList(
    private val sessionListItems: LazyPagingItems<Session>,
    private val viewModel: ScheduleDoctorViewModel
) : (LazyListScope) -> Unit {
    override fun invoke(listScope: LazyListScope) {
        // One row per currently loaded paging item. itemCount grows as pages arrive. The item is
        // called, not passed: a class typed as a composable lambda has no bridge for the lambda call.
        listScope.items(
            count = sessionListItems.itemCount,
            itemContent = { ScheduleCardItem(sessionListItems, viewModel)(this, it) },
        )
    }
}
