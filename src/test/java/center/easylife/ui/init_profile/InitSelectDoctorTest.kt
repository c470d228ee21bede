package center.easylife.ui.init_profile

import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import center.easylife.R
import center.easylife.testing.Screen
import center.easylife.testing.StandIn
import center.easylife.testing.StandInServer
import center.easylife.testing.Ui
import center.easylife.ui.main.MainActivity
import center.easylife.utils.EventShow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * First doctor selection and first payment: a new client sees the recommended doctors; the chosen demo
 * slot is carried to the first payment, shows with its cost and leads to paying it as on the Payments page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h800dp-land")
class InitSelectDoctorTest {
    companion object {
        @get:ClassRule @JvmStatic val server = StandInServer()

        /** Signs a new client (troubles: CONDITION) in and waits for the first recommended doctor's slots; returns their times. */
        fun signInNewClient(rule: AndroidComposeTestRule<*, *>, email: String): List<String> {
            StandIn.newAccount("client", email, "password1", "\"name\":\"Вера\",\"troubles\":[\"CONDITION\"],\"dateOfBirth\":\"1990-01-01T12:00:00Z\"")
            Ui.signIn(rule, email, "password1")
            Ui.waitForText(rule, rule.activity.getString(R.string.make_appointment_colon))
            // This keeps only texts shaped like clock times, e.g. "9:00" or "14:30", which are the
            // free slots.
            return Screen.texts(rule).filter { Regex("^\\d{1,2}:\\d\\d$").matches(it) }
        }

        /** Scrolls the page down to the first clickable [text] (a slot sits in a row of its own) and clicks it. */
        fun click(rule: AndroidComposeTestRule<*, *>, text: String) {
            SignUpSteps.noSnackbar(rule)
            val node = hasText(text, ignoreCase = true) and hasClickAction()
            // performScrollToNode must be called on the scrollable container, so the first
            // scrollable one holding the node is used. Otherwise an off-screen slot could not be
            // clicked.
            rule.onAllNodes(hasScrollAction() and hasAnyDescendant(node))[0].performScrollToNode(node)
            // ignoreCase lets a label match even when the button shows it in another case.
            rule.onAllNodes(node)[0].performClick()
            rule.waitForIdle()
        }
    }
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    @Test fun recommendedDoctorsShowAndChosenDemoSlotIsPaid() {
        val times = signInNewClient(rule, "vera@example.com")
        val texts = Screen.texts(rule)
        // Recommended by shared troubles; the first one's card and free slots show.
        assertTrue(texts.containsAll(listOf("Мария Соколова", "Елена Смирнова", "Помогаю справиться с тревогой и наладить отношения.",
            rule.activity.getString(R.string.questions), rule.activity.getString(R.string.selection)))) // and the steps
        assertTrue(times.isNotEmpty())

        // The first switch turns the demo session on, which prices a slot at 500.0.
        rule.onAllNodes(isToggleable())[0].performScrollTo().performClick() // demo session
        click(rule, times[0])
        Ui.waitForText(rule, "500.0")
        click(rule, times[1])
        // A second demo slot is refused. The message comes through EventShow's snackbar state, so
        // the test waits on that value rather than on the screen.
        rule.waitUntil(5_000) { EventShow.showSnackBar.value == rule.activity.getString(R.string.demo_session_amount_err) }

        click(rule, rule.activity.getString(R.string.payment))
        Ui.waitForText(rule, rule.activity.getString(R.string.balance_replenishment))
        // Back to swap the slot for the next one: only that one is carried to the payment.
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        Ui.waitForText(rule, rule.activity.getString(R.string.make_appointment_colon))
        // Clicking the first slot again drops it, so picking the second no longer hits the demo
        // error.
        click(rule, times[0])
        click(rule, times[1])
        click(rule, rule.activity.getString(R.string.payment))
        Ui.waitForText(rule, rule.activity.getString(R.string.balance_replenishment))
        Ui.waitForText(rule, "Мария Соколова")
        // Exactly one 500.0 shows, so only the one chosen slot was carried to the payment.
        assertEquals(1, Screen.texts(rule).count { it == "500.0" })
        click(rule, rule.activity.getString(R.string.payment))
        // The 500.0 of the slot comes back as the whole-rouble sum of the payment.
        Ui.waitForText(rule, "Сумма: 500 руб.")
    }
}
