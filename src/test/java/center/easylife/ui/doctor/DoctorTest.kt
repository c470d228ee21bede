/*
 * A client signs in, opens the psych list, searches by a surname and checks that only the matching
 * card is left, with the rating computed from the seeded reviews. Then it opens the card's details
 * and the session picker, and checks the seeded education, experience, price and both offers. Each
 * click waits for its text and then clicks in place.
 */
package center.easylife.ui.doctor

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performTextInput
import center.easylife.testing.StandInServer
import center.easylife.testing.Ui
import center.easylife.ui.main.MainActivity
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** From search, a client opens a psych's card: her details; "make an appointment" opens her session picker. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w800dp-h1280dp-port")
class DoctorTest {
    companion object {
        @get:ClassRule @JvmStatic val server = StandInServer()
    }

    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Clicks the first node with the text where it stands, without scrolling to it first.
     */
    private fun click(text: String) = Ui.click(rule, text, scroll = false)

    @Test
    fun cardShowsDetailsAndOpensSessionPicker() {
        Ui.signIn(rule, "client@example.com", "password1")
        Ui.tab(rule, "Психологи")
        // Another psych's name showing proves the list has loaded, so his card going away later
        // shows the search filtered it.
        Ui.waitForText(rule, "Игорь Петров")
        // The search field is the first text field on the page.
        rule.onAllNodes(hasSetTextAction())[0].performTextInput("Соколова")
        click("Найти")
        // Only her card is left: one "details" button.
        rule.waitUntil(15_000) {
            rule.onAllNodes(hasText("Игорь Петров")).fetchSemanticsNodes().isEmpty() &&
                rule.onAllNodes(hasText("Подробнее", ignoreCase = true)).fetchSemanticsNodes().size == 1
        }
        // Her rating, from the seeded review: (5 + 4) / 2.
        rule.waitUntil(15_000) { rule.onAllNodes(hasText("4.5"), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }

        click("Подробнее")
        Ui.waitForText(rule, "МГУ, факультет психологии")
        Ui.waitForText(rule, "Практикую 10 лет.")
        Ui.waitForText(rule, "2500")
        // The picker must list both offers with their prices in roubles.
        click("Записаться")
        Ui.waitForText(rule, "Записаться на сессию:")
        Ui.waitForText(rule, "Сессия, 2500 руб.")
        Ui.waitForText(rule, "Демо-сессия, 500 руб.")
    }
}
