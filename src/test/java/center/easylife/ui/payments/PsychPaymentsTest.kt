/*
 * Checks that the psych's payments tab pages in older payments. Thirty paid sessions are booked
 * through the API, and the oldest payment's day is found through a single large query. The test
 * then opens the tab in the UI and scrolls the list until that day appears, which can only happen
 * once a later page has loaded.
 */
package center.easylife.ui.payments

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
import kotlinx.serialization.json.long
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The psych's payments tab: client, cost and date of each payment, page after page. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h800dp-land")
class PsychPaymentsTest {
    companion object { @get:ClassRule @JvmStatic val server = StandInServer() }
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    @Test fun listsPaymentsOverMoreThanOnePage() {
        // 30 new payments fill the first load (3 pages of 10); the seeded one, the oldest, comes on the next.
        StandIn.bookPaidSessions("client@example.com", "psych1@example.com", 30)
        val psych = StandIn.signIn("psych1@example.com", "password1")
        // limit=100 fetches every payment in one call, so the minimum updatedAt is the oldest one
        // overall.
        val oldest = StandIn.call("GET", "/payments?limit=100", token = psych).data!!.jsonObject["payments"]!!
            .jsonObject["docs"]!!.jsonArray.minOf { it.jsonObject["updatedAt"]!!.jsonPrimitive.long }
        // The day is formatted as day.month.year without padding, matching how the list shows
        // dates.
        val day = Instant.ofEpochMilli(oldest).atZone(ZoneId.systemDefault()).let { "${it.dayOfMonth}.${it.monthValue}.${it.year}" }

        Ui.signIn(rule, "psych1@example.com", "password1")
        Ui.waitForText(rule, rule.activity.getString(R.string.your_schedule))
        // The payments tab is found by content description rather than by visible text.
        rule.onNode(hasContentDescription(rule.activity.getString(R.string.title_payments))).performClick()
        Ui.waitForText(rule, rule.activity.getString(R.string.payment_history))
        Ui.waitForText(rule, "2500руб.")
        Ui.waitForText(rule, "Анна Иванова")
        val list = rule.onNode(hasScrollToIndexAction())
        // Scrolling throws while the day is not yet in the list; runCatching turns that into
        // false, so the wait repeats until a later page brings it in or 15 seconds pass.
        rule.waitUntil(15_000) { runCatching { list.performScrollToNode(hasText(day)) }.isSuccess }
    }
}
