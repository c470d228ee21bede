package center.easylife.testing

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import java.time.LocalDate

/**
 * Through the app as a client: Doctors tab, search "Соколова", "Записаться" on the seeded Мария
 * Соколова, on PickSession the session [type] if given, tomorrow's [hours] (her seeded free
 * times), then "Оплата", which leaves the choice for the Payments page.
 */
fun Ui.bookTomorrow(rule: AndroidComposeTestRule<*, *>, vararg hours: String, type: String? = null) {
    tab(rule, "Психологи")
    waitForText(rule, "Мария Соколова", 30_000)
    // The first field that accepts text on this page is taken as the search box.
    rule.onAllNodes(hasSetTextAction())[0].performTextReplacement("Соколова")
    rule.onAllNodes(hasText("Найти", ignoreCase = true))[0].performClick()
    // Only her card is left (one "Записаться"): while the list refreshes, another card's button can still be first.
    rule.waitUntil(30_000) {
        rule.onAllNodes(hasText("Игорь Петров"), true).fetchSemanticsNodes().isEmpty() &&
            rule.onAllNodes(hasText("Записаться", ignoreCase = true)).fetchSemanticsNodes().size == 1
    }
    rule.onAllNodes(hasText("Записаться", ignoreCase = true))[0].performClick()
    waitForText(rule, "Демо-сессия", 30_000) // the choice of types shows once her free times are in
    type?.let { click(rule, it) }
    val today = LocalDate.now()
    val tomorrow = today.plusDays(1)
    // The month grid also shows the ends of the months around it: late numbers first, early ones last.
    val days = rule.onAllNodes(hasText("${tomorrow.dayOfMonth}"))
    // Say tomorrow is the 28th: a 28 of the previous month may lead the grid, so the last match is
    // taken. Say it is the 3rd: a 3 of the next month may trail the grid, so the first is taken.
    // When tomorrow starts a new month, its 1 is taken among the trailing days.
    val last = tomorrow.month != today.month || tomorrow.dayOfMonth > 15
    days[if (last) days.fetchSemanticsNodes().size - 1 else 0].performClick()
    rule.waitForIdle()
    // Each hour is awaited before the click, since the free times show only after the day is
    // picked.
    hours.forEach { waitForText(rule, it, 30_000).performClick() }
    click(rule, "Оплата")
}
