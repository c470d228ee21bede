package center.easylife.ui.sessions

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import center.easylife.R
import center.easylife.testing.StandIn
import center.easylife.testing.StandInServer
import center.easylife.testing.Ui
import center.easylife.testing.Ui.text
import center.easylife.testing.bookPaidSessions
import center.easylife.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The Sessions tab: a client's and a psych's sessions page in; the active one shows its actions. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w800dp-h1280dp-port")
class SessionsTest {
    companion object {
        @get:ClassRule @JvmStatic val server = StandInServer()
    }

    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    private fun shows(text: String) = rule.onAllNodes(hasText(text), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()

    @After fun forget() = Ui.forgetSignIn()

    @Test
    fun clientSessionsPageInAndTheReminderIsKept() {
        // 18 coming sessions with Игорь Петров fill the first load; the seeded past one comes on the next page.
        StandIn.bookPaidSessions("client@example.com", "psych2@example.com", 18)
        Ui.signIn(rule, "client@example.com", "password1")
        Ui.waitForText(rule, text(R.string.my_sessions))

        // The newest is active: the video button and the reminder, on; switched off, it is sent.
        Ui.waitForText(rule, text(R.string.reminder_session))
        rule.onNodeWithContentDescription(text(R.string.open_chat)).assertExists()
        rule.onNode(isToggleable()).assertIsOn().performClick()
        val client = StandIn.signIn("client@example.com", "password1")
        rule.waitUntil(15_000) { StandIn.call("GET", "/sessions?limit=100", token = client).body.contains("\"notifyClient\":false") }
        assertEquals(1, Regex("\"notifyClient\":false").findAll(StandIn.call("GET", "/sessions?limit=100", token = client).body).count())
        // Picked again in the list by its time (the full card shows it first), the same session shows it off too.
        val time = rule.onAllNodes(hasText(":", substring = true), useUnmergedTree = true)[0].fetchSemanticsNode().config[SemanticsProperties.Text][0].text
        rule.waitUntil(15_000) {
            runCatching {
                rule.onNode(hasScrollToIndexAction()).performScrollToNode(hasText(time))
                rule.onAllNodes(hasText(time), useUnmergedTree = true)[1].performClick()
                rule.onNode(isToggleable()).assertIsOff()
            }.isSuccess
        }

        // Kept: opened again, the same session shows it off.
        val app = Ui.relaunch(rule)
        Ui.waitForText(rule, text(R.string.reminder_session))
        rule.onNode(isToggleable()).assertIsOff()

        // The finished session, paged in on scrolling: chat history and rating, no reminder.
        rule.waitUntil(15_000) {
            runCatching { rule.onNode(hasScrollToIndexAction()).performScrollToNode(hasText("Мария Соколова")) }.isSuccess
        }
        rule.onAllNodes(hasText("Мария Соколова"))[0].performClick()
        Ui.waitForText(rule, text(R.string.chat_history))
        Ui.waitForText(rule, text(R.string.evaluate))
        assertTrue(!shows(text(R.string.reminder_session)))
        app.close()
    }

    @Test
    fun psychSeesTheClientAndNoRating() {
        Ui.signIn(rule, "psych1@example.com", "password1")
        Ui.waitForText(rule, text(R.string.your_schedule))
        Ui.tab(rule, text(R.string.title_sessions))
        Ui.waitForText(rule, text(R.string.my_sessions))
        Ui.waitForText(rule, "Анна Иванова")
        Ui.waitForText(rule, text(R.string.chat_history))
        assertTrue(!shows(text(R.string.evaluate)))
    }
}
