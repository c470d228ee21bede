/*
 * Click handler that opens rating questions, with the route carrying the session's psych id, then
 * the session id.
 */
package center.easylife.ui.sessions

import androidx.navigation.NavController
import center.easylife.BaseScreen
import center.easylife.data.model.Session

internal class RatingQuestionsAction(private val navController: NavController,private val session: Session) : () -> Unit {
    override fun invoke() {
        navController.navigate("${BaseScreen.RatingQuestions.name}/${session.psych._id}/${session._id}")
    }
}
