/*
 * Books 18 paid sessions for psych1, finds the oldest seeded session through the sessions API, and
 * checks that the psych's clients tab pages far enough to show that session's date. The date is
 * built as day.month.year from plain integers, so it has no zero padding: day 5 of month 3 reads
 * 5.3.
 */
package center.easylife.ui.users

import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import center.easylife.R
import center.easylife.testing.StandIn
import center.easylife.testing.StandInServer
import center.easylife.testing.Ui
import center.easylife.testing.bookPaidSessions
import center.easylife.ui.main.MainActivity
import java.time.Instant
import java.time.ZoneId
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The psych's clients tab lists the booked sessions page after page. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h800dp-land")
class PsychUsersTest {
    companion object { @get:ClassRule @JvmStatic val server = StandInServer() }
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    @Test fun listsSessionsOverMoreThanOnePage() {
        // 18 new sessions fill the first load (3 pages of 6); the seeded past ones, the oldest last, come on the next.
        val booked = StandIn.bookPaidSessions("client@example.com", "psych1@example.com", 18)
        val psych = StandIn.signIn("psych1@example.com", "password1")
        // limit=100 fetches every session in one call, and the list sits under sessions.docs.
        // minBy compares parsed Instants, not strings, to find the earliest; it throws if no
        // seeded session is left.
        val past = StandIn.call("GET", "/sessions?limit=100", token = psych).data!!.jsonObject["sessions"]!!
            .jsonObject["docs"]!!.jsonArray.map { it.jsonObject["dateTime"]!!.jsonPrimitive.content }.filter { it !in booked }.minBy { Instant.parse(it) }
        // The date is taken in the system zone, matching the local date the list shows.
        val day = Instant.parse(past).atZone(ZoneId.systemDefault()).let { "${it.dayOfMonth}.${it.monthValue}.${it.year}" }

        Ui.signIn(rule, "psych1@example.com", "password1")
        Ui.waitForText(rule, rule.activity.getString(R.string.your_schedule))
        rule.onNode(hasContentDescription(rule.activity.getString(R.string.title_users))).performClick()
        Ui.waitForText(rule, rule.activity.getString(R.string.session_time))
        Ui.waitForText(rule, "Анна Иванова")
        val list = rule.onNode(hasScrollToIndexAction())
        // The scroll fails until the page holding that date has loaded, so it is retried;
        // waitUntil gives up after 15 seconds.
        rule.waitUntil(15_000) { runCatching { list.performScrollToNode(hasText(day)) }.isSuccess }
    }
}
