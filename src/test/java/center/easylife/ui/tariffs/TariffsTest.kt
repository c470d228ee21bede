/*
 * Signs in as psych1, checks that the profile screen refuses an edit of a locked field with a
 * toast, and saves a change to the biography. It then opens the tariffs page and edits the table.
 * rows() reads the screen's texts after the packet-cost header and keeps the cells made only of
 * digits, so each tariff appears as a triple: sessions, cost of one session, packet cost. The
 * changes are saved, checked through StandIn's /me, and the page is opened again to see that it
 * loads what was stored.
 */
package center.easylife.ui.tariffs

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onSiblings
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.filter
import center.easylife.R
import center.easylife.testing.Screen
import center.easylife.testing.StandIn
import center.easylife.testing.StandInServer
import center.easylife.testing.Ui
import center.easylife.ui.main.MainActivity
import kotlinx.serialization.json.jsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * A psych's profile shows the stored data, refuses an ITN change with its message and sends a
 * changed biography; from it the tariffs page shows the packets and session price, which are added,
 * removed, changed and saved, and show again on the next load.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h800dp-land")
class TariffsTest {
    companion object { @get:ClassRule @JvmStatic val server = StandInServer() }
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    /** The tariff table's cells: sessions, cost of one, cost of the packet. */
    private fun rows() = Screen.texts(rule).let { t -> t.drop(t.indexOf(rule.activity.getString(R.string.packet_cost))) }
        .filter { it.isNotEmpty() && it.all(Char::isDigit) }

    @Test fun psychTariffsAreChangedAndSaved() {
        val s = rule.activity
        Ui.signIn(rule, "psych1@example.com", "password1")
        Ui.waitForText(rule, s.getString(R.string.your_schedule))
        Ui.tab(rule, s.getString(R.string.title_profile))
        Ui.waitForText(rule, "Соколова")
        Ui.waitForText(rule, "Помогаю справиться с тревогой")
        // Field 11 is taken as the ITN field; typing a single character is enough to raise the
        // refusal toast, which ShadowToast reads.
        rule.onAllNodes(hasSetTextAction())[11].performScrollTo().performTextInput("1")
        assertEquals(s.getString(R.string.change_not_allowed), ShadowToast.getTextOfLatestToast())

        // A change of the psych's own data is sent.
        Ui.type(rule, 3, " Работаю онлайн.")
        Ui.click(rule, s.getString(R.string.save))
        Ui.waitForText(rule, s.getString(R.string.profile_updated))
        Ui.dialogButton(rule, s.getString(R.string.ok))

        Ui.click(rule, s.getString(R.string.set_tariffs))
        Ui.waitForText(rule, "17000")
        // The middle cell is the packet cost over its sessions: 9000 / 4 = 2250 and 17000 / 8 =
        // 2125.
        assertEquals(listOf("4", "2250", "9000", "8", "2125", "17000"), rows())
        Ui.click(rule, s.getString(R.string.add), scroll = false) // 3 sessions for 3000
        // The new row's cost of one session follows the same rule: 3000 / 3 = 1000.
        assertEquals(listOf("4", "2250", "9000", "8", "2125", "17000", "3", "1000", "3000"), rows())
        // The second clickable beside the first 17000 cell has to remove the 8-session packet,
        // since the stored tariffs checked below hold only 4 and 3.
        rule.onAllNodes(hasText("17000"))[0].onSiblings().filter(hasClickAction())[1].performClick()
        // The first text field is taken as the session price, which must be stored as 2700.
        rule.onAllNodes(hasSetTextAction())[0].performTextReplacement("2700")
        Ui.click(rule, s.getString(R.string.save), scroll = false)
        Ui.waitForText(rule, s.getString(R.string.tariffs_updated))

        val me = StandIn.me(StandIn.signIn("psych1@example.com", "password1"))
        // toString of a JSON number gives its literal, so the check compares the text 2700.
        assertEquals("2700", me["sessionCost"].toString())
        assertEquals(listOf(4 to 9000, 3 to 3000), (me["tariffs"] as kotlinx.serialization.json.JsonArray).map {
            it.jsonObject["sessionsAmount"].toString().toInt() to it.jsonObject["cost"].toString().toDouble().toInt() })
        assertTrue(me["biography"].toString().contains("Работаю онлайн."))

        // The next load shows them.
        Ui.dialogButton(rule, s.getString(R.string.ok))
        // The back press runs on the UI thread and leaves the tariffs page, so the next click
        // opens it anew and loads it from the server.
        rule.runOnUiThread { s.onBackPressedDispatcher.onBackPressed() }
        Ui.click(rule, s.getString(R.string.set_tariffs))
        Ui.waitForText(rule, "2700")
        // The 8-session row stays gone, and the added 3-session packet is loaded at 1000 per
        // session.
        assertEquals(listOf("4", "2250", "9000", "3", "1000", "3000"), rows())
    }
}
