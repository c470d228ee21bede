/*
 * Renders one paged session row: a spacer, then, for a loaded session, its date added to
 * sessionsBooked and a ScheduleItem. A placeholder row shows only the spacer.
 */
package center.easylife.ui.scheduledoctor

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.paging.compose.LazyPagingItems
import center.easylife.data.model.Session
import center.easylife.ui.composables.SpacerVertMedium
import center.easylife.utils.SessionUtil

internal class ScheduleCardItem(
    private val sessionListItems: LazyPagingItems<Session>,
    private val viewModel: ScheduleDoctorViewModel,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        SpacerVertMedium()
        // Indexing tells the pager this item was reached, so further pages load. A null
        // placeholder renders nothing.
        sessionListItems[index]
            ?.let { session ->
                session
                    .dateTime
                    ?.also { dateTime ->
                        viewModel.sessionsBooked.value
                            .toMutableSet()
                            .also {
                                // toDateTz turns the session's dateTime into the value kept in
                                // sessionsBooked. Because the copy is a set, a date already
                                // present is not stored twice.
                                it.add(SessionUtil.toDateTz(dateTime))
                            }
                            .also {
                                // A new set is assigned every time the row composes, even when the
                                // date was already in it.
                                viewModel.sessionsBooked.value = it
                            }
                    }
                // Drawn even when dateTime is null; in that case only the sessionsBooked update is
                // skipped.
                ScheduleItem(session, viewModel)
            }
    }
}
