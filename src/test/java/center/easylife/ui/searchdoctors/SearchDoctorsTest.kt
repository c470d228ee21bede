package center.easylife.ui.searchdoctors

import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import center.easylife.testing.StandIn
import center.easylife.testing.StandInServer
import center.easylife.testing.Ui
import center.easylife.ui.main.MainActivity
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZonedDateTime
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A client finds psychs on the Doctors tab: paging on scroll, each filter, reset, and the card's buttons. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w800dp-h1280dp-port")
class SearchDoctorsTest {
    companion object {
        @get:ClassRule @JvmStatic val server = StandInServer()
    }

    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    /**
     * The unmerged tree lets text inside merged cards be matched.
     */
    private fun shows(text: String) = rule.onAllNodes(hasText(text), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()

    // The search card doesn't scroll: click and type in place.
    private fun click(text: String) = Ui.click(rule, text, scroll = false)

    /**
     * Both at once: the new result is shown and the previous one has gone, so a stale list can't
     * pass.
     */
    private fun waitFor(shown: String, hidden: String) = rule.waitUntil(15_000) { shows(shown) && !shows(hidden) }

    @Test
    fun filtersNarrowAndPagesLoadOnScroll() {
        // Men with one free hour each: later today, tomorrow noon, in three days; then 20 more with none.
        val now = ZonedDateTime.now()
        // Halfway between now and midnight is always still today: at 20:00 the slot is 22:00, at
        // 23:59 it is 23:59:30.
        val midnight = LocalDate.now().plusDays(1).atStartOfDay(now.zone)
        val slots = listOf(now.plusSeconds((midnight.toEpochSecond() - now.toEpochSecond()) / 2),
            LocalDate.now().plusDays(1).atTime(LocalTime.NOON).atZone(now.zone),
            LocalDate.now().plusDays(3).atTime(LocalTime.NOON).atZone(now.zone))
        // Names pair with slots by index: later today, tomorrow, in three days.
        listOf("Сегодняшний", "Завтрашний", "Недельный").forEachIndexed { i, name ->
            StandIn.newAccount("psych", "slot$i@example.com", "password1",
                "\"name\":\"$name\",\"surname\":\"Свободный\",\"gender\":\"m\",\"freeTime\":[\"${slots[i].toInstant()}\"]")
        }
        // Created last, these are the newest, so "Имя20" heads the list.
        for (i in 1..20) StandIn.newAccount("psych", "p$i@example.com", "password1", "\"name\":\"Имя$i\",\"surname\":\"Фамилия$i\",\"gender\":\"m\"")

        Ui.signIn(rule, "client@example.com", "password1")
        Ui.tab(rule, "Психологи")
        Ui.waitForText(rule, "Имя20 Фамилия20")

        // 26 psychs, newest first: the first load holds 18; scrolling on loads the rest, the seeded ones last.
        rule.waitUntil(15_000) {
            // Scrolling to a node that isn't loaded yet throws; retrying lets further pages arrive
            // until the seeded psych is reached.
            runCatching { rule.onNode(hasScrollToIndexAction()).performScrollToNode(hasText("Мария Соколова")) }.isSuccess
        }
        // A reset from there pages through every psych again: up to the newest, then down to the seeded ones.
        click("Сбросить")
        // The names are visited in list order, so each scroll also pulls in the pages before the
        // next name.
        for (name in listOf("Имя20 Фамилия20", "Мария Соколова", "Игорь Петров", "Елена Смирнова")) rule.waitUntil(15_000) {
            runCatching { rule.onNode(hasScrollToIndexAction()).performScrollToNode(hasText(name)) }.isSuccess
        }

        // The first text field is the search box.
        rule.onAllNodes(hasSetTextAction())[0].performTextInput("Смирнова")
        click("Найти")
        waitFor("Елена Смирнова", "Имя20 Фамилия20")
        click("Сбросить")
        waitFor("Имя20 Фамилия20", "Елена Смирнова")

        click("Женщина")
        waitFor("Мария Соколова", "Игорь Петров")
        click("Сбросить")

        // The dropdown's icon is found by this content description.
        rule.onNodeWithContentDescription("Dropdown Icon").performClick()
        click("Утрата и горе")
        waitFor("Елена Смирнова", "Мария Соколова")
        click("Сбросить")

        click("Сегодня")
        waitFor("Сегодняшний Свободный", "Завтрашний Свободный")
        click("Завтра")
        waitFor("Завтрашний Свободный", "Сегодняшний Свободный")
        click("На этой неделе")
        // Every psych without free time is dropped this week, the newest one among them.
        waitFor("Недельный Свободный", "Имя20 Фамилия20")
        click("Сбросить")
        waitFor("Имя20 Фамилия20", "Недельный Свободный")

        // The first card's buttons: details open the doctor card; "make an appointment" the session picker.
        click("Подробнее")
        Ui.waitForText(rule, "Записаться")
        rule.waitUntil(15_000) { !shows("Подробнее") && shows("Имя20 Фамилия20") }
        // Back returns to the list, so the same first card's other button can be clicked.
        rule.activityRule.scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        click("Записаться")
        Ui.waitForText(rule, "Записаться на сессию:")
    }
}
