/*
 * Runs payment flows on the client's Payments page against the StandInServer class rule.
 * PaymentsTest pays with cards saved through the API beforehand, then manages those cards and
 * pages through the history. EvtaTiaTest has no saved card and drives the SDK's
 * TokenizeUseCaseImpl test token: null first, so payment fails, then set, so payment succeeds. The
 * file-level confirm is shared by both classes. It must finish each result dialog before the next
 * action, so that each wait matches only its own dialog.
 */
package center.easylife.ui.payments

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import center.easylife.R
import center.easylife.testing.StandIn
import center.easylife.testing.StandInServer
import center.easylife.testing.Ui
import center.easylife.testing.bookTomorrow
import center.easylife.ui.main.MainActivity
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.util.concurrent.TimeUnit
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ru.evtatia.sdk.kassa.payments.tokenize.TokenizeUseCaseImpl


/**
 * Waits for a result message, presses OK, waits until no dialog is left, then moves the main
 * looper two seconds on so the page's delayed refresh runs.
 */
private fun confirm(rule: AndroidComposeTestRule<*, *>, message: String) {
    Ui.waitForText(rule, message, 30_000)
    // The dialog gone: the next payment's confirm waits for its own.
    Ui.dialogButton(rule, rule.activity.getString(R.string.ok))
    // Without this, the next confirm could find the previous dialog's text still on screen and
    // press the wrong OK.
    rule.waitUntil(15_000) { rule.onAllNodes(isDialog()).fetchSemanticsNodes().isEmpty() }
    // The page shows its dialog for two seconds before it refreshes: the host's clock is moved on.
    ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
}

/** The client's Payments page: what is chosen to buy, paid at once with a saved card; cards; history. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w800dp-h1280dp-port")
class PaymentsTest {
    companion object { @get:ClassRule @JvmStatic val server = StandInServer() }
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    /**
     * The unmerged tree counts each text node separately, so two rows each showing "2500.0" give 2
     * even when they sit inside merged containers.
     */
    private fun count(text: String) =
        rule.onAllNodes(hasText(text, ignoreCase = true), useUnmergedTree = true).fetchSemanticsNodes().size

    @Test
    fun chosenSessionsAndTariffPayAtOnceWithSavedCard() {
        val token = StandIn.signIn("client@example.com", "password1")
        // The cards are saved through the API before the UI sign-in, so the page has them on its
        // first load.
        listOf("card-1", "card-2").forEach { StandIn.call("POST", "/client/save-credit-cards", "{\"paymentToken\":\"$it\"}", token) }
        val cards = StandIn.me(token)["creditCards"]!!.jsonArray.map { it.jsonObject["title"]!!.jsonPrimitive.content }
        Ui.signIn(rule, "client@example.com", "password1")

        // Two sessions chosen on PickSession show with their cost; one is deleted, the other paid.
        Ui.bookTomorrow(rule, "10:00", "14:00")
        // The second card's title showing is taken as the sign that the page has loaded with the
        // saved cards.
        Ui.waitForText(rule, cards[1], 30_000)
        rule.waitUntil(30_000) { count("2500.0") == 2 }
        // The first clickable node with empty text deletes one of the two chosen sessions; the
        // count below dropping from 2 to 1 confirms it.
        rule.onAllNodes(hasClickAction() and hasText(""))[0].performClick()
        rule.waitUntil(15_000) { count("2500.0") == 1 }
        Ui.waitForText(rule, "14:00")
        Ui.click(rule, "Оплата")
        confirm(rule, rule.activity.getString(R.string.payment_success))
        // The count of "Записи" reaching 0 means the paid session no longer shows among the items
        // still to pay.
        rule.waitUntil(30_000) { count("Записи") == 0 }
        val tomorrow = LocalDate.now().plusDays(1)
        // Only unfinished sessions are kept, so any seeded finished sessions do not affect the
        // check.
        val booked = StandIn.call("GET", "/sessions?limit=10", token = token).data!!.jsonObject["sessions"]!!.jsonObject["docs"]!!
            .jsonArray.map { it.jsonObject }.filter { !it["isFinished"]!!.jsonPrimitive.boolean }
        // Only the 14:00 slot remains, built in the system zone to match the instant the server
        // stores.
        assertEquals(listOf(tomorrow.atTime(14, 0).atZone(ZoneId.systemDefault()).toInstant()),
            booked.map { Instant.parse(it["dateTime"]!!.jsonPrimitive.content) })
        assertEquals(true, booked[0]["isPaid"]!!.jsonPrimitive.boolean)

        // A packet tariff chosen there shows with its cost and is bought at once.
        Ui.bookTomorrow(rule, "18:00", type = "Пакетный тариф")
        // The cost line formatted with 4 sessions must show before the single 9000.0 price is
        // checked.
        Ui.waitForText(rule, rule.activity.getString(R.string.cost_sessions, 4), 30_000)
        assertEquals(1, count("9000.0"))
        Ui.click(rule, "Оплата")
        confirm(rule, rule.activity.getString(R.string.payment_success))
        rule.waitUntil(30_000) { count("9000.0") == 0 }
        val tariff = StandIn.me(token)["clientTariffs"]!!.jsonArray.single().jsonObject
        // The tariff must be paid and report 3 available sessions.
        assertEquals(listOf(true, 3), listOf(tariff["isPaid"]!!.jsonPrimitive.boolean, tariff["availableSessions"]!!.jsonPrimitive.int))

        // Saved cards: the second made primary, the first deleted.
        Ui.click(rule, rule.activity.getString(R.string.set_card_primary))
        // The message names the card made primary, cards[1], so the formatted string must match it
        // exactly.
        confirm(rule, rule.activity.getString(R.string.card_is_set_primary, cards[1]))
        Ui.click(rule, rule.activity.getString(R.string.delete_card))
        confirm(rule, rule.activity.getString(R.string.card_deleted))
        // The first card's title vanishing means the deletion reached the page; the server check
        // then expects only cards[1], as primary.
        rule.waitUntil(15_000) { count(cards[0]) == 0 }
        assertEquals(listOf(cards[1] to true), StandIn.me(token)["creditCards"]!!.jsonArray.map {
            it.jsonObject["title"]!!.jsonPrimitive.content to it.jsonObject["primary"]!!.jsonPrimitive.boolean
        })

        // The history pages in, after a header column ("Дата" over "Сумма"), a column per payment with its date over its
        // sum: the seeded one and the two made here.
        Ui.tab(rule, rule.activity.getString(R.string.title_payments))
        // Three payments are expected: the seeded one plus the session and tariff paid above.
        val payments = StandIn.call("GET", "/payments?limit=10", token = token).data!!.jsonObject["payments"]!!
            .jsonObject["docs"]!!.jsonArray.map { it.jsonObject }
        assertEquals(3, payments.size)
        Ui.waitForText(rule, rule.activity.getString(R.string.payment_history), 30_000).performScrollTo()
        val history = rule.onAllNodes(hasScrollToIndexAction())[0]
        (payments.map { date(it) } + listOf("9000руб.", "2500руб.")).forEach { history.performScrollToNode(hasText(it)) }
        // Each header cell is scrolled into view before its bounds are read, so both rectangles
        // are measured in root coordinates.
        val (dateCell, sumCell) = listOf("Дата", "Сумма").map { history.performScrollToNode(hasText(it)); rule.onNode(hasText(it)).fetchSemanticsNode().boundsInRoot }
        // The date cell ends above the sum cell and the two overlap horizontally, so they are
        // stacked in one column. For example, a date cell spanning x 0 to 100 with bottom 40
        // passes with a sum cell spanning x 0 to 100 with top 48.
        assertTrue(dateCell.bottom <= sumCell.top && dateCell.left < sumCell.right && sumCell.left < dateCell.right)
    }

    /**
     * Converts updatedAt milliseconds to a local date formatted day.month.year with no zero
     * padding, the form the history shows.
     */
    private fun date(payment: JsonObject): String =
        Instant.ofEpochMilli(payment["updatedAt"]!!.jsonPrimitive.long).atZone(ZoneId.systemDefault()).toLocalDate()
            .let { "${it.dayOfMonth}.${it.monthValue}.${it.year}" }
}

/** Without a saved card, paying and adding a card go through EvtaTia and the payment SDK's tokenisation. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w800dp-h1280dp-port")
class EvtaTiaTest {
    companion object { @get:ClassRule @JvmStatic val server = StandInServer() }
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    /**
     * The test token is cleared after each test so tokenisation answers unpaid again for the next
     * run.
     */
    @After fun unpaid() = TokenizeUseCaseImpl.setTestToken(null)

    /**
     * Waits for the payment screen showing the sum in roubles, lets it settle, then presses the
     * first clickable node with the button's text, ignoring case.
     */
    private fun payThere(sum: String, button: String) {
        Ui.waitForText(rule, "Сумма: $sum руб.")
        rule.waitForIdle()
        rule.onAllNodes(hasText(button, ignoreCase = true) and hasClickAction())[0].performClick()
    }

    @Test
    fun unpaidUntilTokenisationHandsOutAToken() {
        val token = StandIn.signIn("client@example.com", "password1")
        val ctx = rule.activity
        Ui.signIn(rule, "client@example.com", "password1")
        Ui.bookTomorrow(rule, "10:00")
        Ui.waitForText(rule, "2500.0", 30_000)

        // The stand-in answers unpaid: the screen says so and returns to the page.
        Ui.click(rule, "Оплата")
        // "Оплата" is pressed twice: once on the Payments page and once on the payment screen it
        // opens.
        payThere("2500", "Оплата")
        Ui.waitForText(rule, "Оплата не прошла", 15_000)
        Ui.waitForText(rule, ctx.getString(R.string.cancel)).performClick()
        Ui.waitForText(rule, ctx.getString(R.string.add_card))
        val upcoming = { StandIn.call("GET", "/sessions?limit=10", token = token).data!!.jsonObject["sessions"]!!.jsonObject["docs"]!!
            .jsonArray.map { it.jsonObject }.filter { !it["isFinished"]!!.jsonPrimitive.boolean } }
        // The failed payment must leave no upcoming session booked.
        assertEquals(0, upcoming().size)

        // With a token handed out the session is paid...
        TokenizeUseCaseImpl.setTestToken("token-session")
        Ui.click(rule, "Оплата")
        payThere("2500", "Оплата")
        confirm(rule, ctx.getString(R.string.payment_success))
        val booked = upcoming().single()
        assertEquals(LocalDate.now().plusDays(1).atTime(10, 0).atZone(ZoneId.systemDefault()).toInstant(),
            Instant.parse(booked["dateTime"]!!.jsonPrimitive.content))
        assertEquals(true, booked["isPaid"]!!.jsonPrimitive.boolean)

        // ...and a card is saved.
        TokenizeUseCaseImpl.setTestToken("token-card")
        Ui.click(rule, ctx.getString(R.string.add_card))
        // Adding a card shows a sum of 1 rouble on the same payment screen.
        payThere("1", ctx.getString(R.string.add_card))
        confirm(rule, ctx.getString(R.string.card_added))
        val card = StandIn.me(token)["creditCards"]!!.jsonArray.single().jsonObject["title"]!!.jsonPrimitive.content
        // The card title the server stores must then appear on the page.
        Ui.waitForText(rule, card, 15_000)
    }
}
