package center.easylife.ui.picksession

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import center.easylife.testing.StandIn
import center.easylife.testing.StandInServer
import center.easylife.testing.Ui
import center.easylife.ui.main.MainActivity
import java.time.LocalDate
import java.time.ZoneId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A client picks a psych's free times as single sessions, a demo session or sessions of a tariff. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w800dp-h1280dp-port")
class PickSessionTest {
    companion object {
        @get:ClassRule @JvmStatic val server = StandInServer()
    }

    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Tomorrow may fall in the next month, which openPicker handles.
     */
    private val day = LocalDate.now().plusDays(1)

    /**
     * The unmerged tree also finds texts inside merged nodes.
     */
    private fun shows(text: String) = rule.onAllNodes(hasText(text, ignoreCase = true), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()

    /**
     * These clicks do not scroll first.
     */
    private fun click(text: String) = Ui.click(rule, text, scroll = false)

    /** A psych with free hours 12, 14 and 16 tomorrow and the [tariffs] she sets herself; returns her id. */
    private fun psych(surname: String, tariffs: String): String {
        // Each instant is wrapped in quotes, so the list's toString gives a JSON array of strings.
        val times = listOf(12, 14, 16).map { "\"" + day.atTime(it, 0).atZone(ZoneId.systemDefault()).toInstant() + "\"" }
        val token = StandIn.newAccount("psych", "$surname@example.com", "password1",
            "\"name\":\"Анна\",\"surname\":\"$surname\",\"sessionCost\":1000,\"demoSessionCost\":300")
        val res = StandIn.call("PATCH", "/psych", "{\"tariffs\":$tariffs,\"freeTime\":$times}", token)
        // The psych's id is the first "_id" in the response text.
        return res.data.toString().substringAfter("\"_id\":\"").substringBefore('"')
    }

    /** Finds the psych on the Doctors tab and opens her session picker, on tomorrow when [pickDay]. */
    private fun openPicker(surname: String, pickDay: Boolean = true) {
        Ui.tab(rule, "Психологи")
        Ui.waitForText(rule, "Найти")
        // The first editable field on the Doctors tab is the search.
        rule.onAllNodes(hasSetTextAction())[0].performTextReplacement(surname)
        click("Найти")
        // Exactly one "Записаться" must show, so the click below hits this psych's card.
        rule.waitUntil(15_000) { shows(surname) && rule.onAllNodes(hasText("Записаться", ignoreCase = true)).fetchSemanticsNodes().size == 1 }
        click("Записаться")
        Ui.waitForText(rule, "Записаться на сессию:")
        Ui.waitForText(rule, "Сессия, ")
        if (!pickDay) return
        // The month's arrows are the first blank buttons; the grid shows the ends of the months beside it too.
        if (day.monthValue != LocalDate.now().monthValue) rule.onAllNodes(hasText(""))[1].performClick()
        val days = rule.onAllNodes(hasText("${day.dayOfMonth}"))
        // A day below 15 can also show among the next month's days at the grid's end, so the first
        // match is taken. A later day, such as 30, can show among the previous month's days at its
        // start, so the last match is taken.
        days[if (day.dayOfMonth < 15) 0 else days.fetchSemanticsNodes().size - 1].performClick()
        // "12:00" showing means the free hours of the chosen day have loaded.
        Ui.waitForText(rule, "12:00")
    }

    /**
     * The picker has closed.
     */
    private fun leftPicker() = rule.waitUntil(15_000) { !shows("Записаться на сессию:") }

    @Test
    fun singleDemoAndTariffChoices() {
        // One tariff of 3 sessions for 2700.
        val id = psych("Тарифова", "[{\"sessionsAmount\":3,\"cost\":2700}]")
        Ui.signIn(rule, "client@example.com", "password1")
        openPicker("Тарифова")

        // Two single sessions: their total; "payment" takes them to Payments.
        click("12:00")
        click("14:00")
        Ui.waitForText(rule, "Стоимость за 2 сессий")
        // 2 sessions × 1000 = 2000.0.
        Ui.waitForText(rule, "2000.0")
        click("Оплата")
        leftPicker()
        // Both chosen sessions show on Payments, each under her name.
        rule.waitUntil(15_000) { rule.onAllNodes(hasText("Анна Тарифова")).fetchSemanticsNodes().size == 2 }

        // A demo takes one time only (the two picks are dropped), at the demo price. The picker is opened anew: back on
        // the old one, her reload could still reset the type to single sessions after the demo is chosen.
        openPicker("Тарифова")
        click("12:00")
        click("14:00")
        click("Демо-сессия, 300 руб.")
        Ui.waitForText(rule, "Для демо-сессии можно выбрать только одно время")
        click("16:00")
        Ui.waitForText(rule, "Стоимость за сессию")
        // One demo session at the demo price of 300.
        Ui.waitForText(rule, "300.0")

        // The psych's tariff, not bought yet: its price; "payment" takes it to Payments.
        click("Пакетный тариф")
        Ui.waitForText(rule, "3 сессий – 2700 руб.")
        Ui.waitForText(rule, "Стоимость за 3 сессий")
        // The tariff's own price, 2700, not 3 × 1000.
        Ui.waitForText(rule, "2700.0")
        click("Оплата")
        leftPicker()
        Ui.waitForText(rule, "Пакетный тариф")

        // Once the tariff is bought, its sessions are booked at once.
        val client = StandIn.signIn("client@example.com", "password1")
        val tariffId = StandIn.call("GET", "/psych/$id", token = client).data.toString().substringAfter("\"tariffs\":[{\"_id\":\"").substringBefore('"')
        // The tariff is bought through the server with token "t1". A status other than 200 stops
        // the test.
        check(StandIn.call("POST", "/sessions/tariff", "{\"psychId\":\"$id\",\"tariffId\":\"$tariffId\",\"paymentToken\":\"t1\"}", client).status == 200)
        openPicker("Тарифова")
        click("Пакетный тариф")
        click("12:00")
        click("14:00")
        Ui.waitForText(rule, "Стоимость за 2 сессий")
        // The held tariff covers the picks, so the cost is 0.0.
        rule.waitUntil(15_000) { rule.onAllNodes(hasText("0.0"), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
        click("Добавить")
        Ui.waitForText(rule, "Сессии добавлены")
        val booked = StandIn.call("GET", "/sessions?limit=100", token = client).body
        // Two sessions with this psych are booked, one per picked time.
        assertEquals(2, Regex("\"surname\":\"Тарифова\"").findAll(booked).count())

        // The client holds a tariff, so the choice is offered where the psych has none: no tariff to list.
        openPicker("Смирнова", pickDay = false)
        click("Пакетный тариф")
        // Смирнова has no tariffs, so the count is 0 and no "N сессий – price" line is listed.
        Ui.waitForText(rule, "Стоимость за 0 сессий")
        assertFalse(shows("сессий – "))
    }
}
