/*
 * Grid cell that draws the session at an index of a paged list and makes the first loaded session
 * active when none is set.
 */
package center.easylife.ui.sessions

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.paging.compose.LazyPagingItems
import center.easylife.data.model.Role
import center.easylife.data.model.Session

internal class SessionItemCell(private val sessionItems: LazyPagingItems<Session>,private val activeSession: Session?, private val setActiveSession: (Session) -> Unit,private val role: Role?) : @Composable (LazyGridItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyGridItemScope,index: Int) {
        // Indexing may start a page load; a null placeholder draws nothing.
        sessionItems[index]?.let {
            // Select the loaded session when no session is active yet
            if (activeSession?._id.isNullOrEmpty()) setActiveSession(it)
            CardSession(it, role) { setActiveSession(it) }
        }
    }
}
