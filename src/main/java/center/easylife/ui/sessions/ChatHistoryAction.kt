/*
 * Click handler that opens the read-only chat screen for one session, with the session id as the
 * last route segment.
 */
package center.easylife.ui.sessions

import androidx.navigation.NavController
import center.easylife.BaseScreen
import center.easylife.data.model.Session
import timber.log.Timber

internal class ChatHistoryAction(private val navController: NavController,private val session: Session) : () -> Unit {
    override fun invoke() {
        navController.navigate("${BaseScreen.ReadOnlyChat.name}/${session._id}")
        Timber.i("chat history")
    }
}
