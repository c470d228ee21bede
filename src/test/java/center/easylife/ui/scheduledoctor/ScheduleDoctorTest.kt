/*
 * Drives the psych's schedule screen through the UI and checks each step against the freeTime list
 * StandIn returns for the same psych. A paid booking is made first, so the screen has a booked
 * session to list. The psych then selects two days of next month, adds the default hour range,
 * tries one time too close to an existing one, adds another, removes one and saves. Each update
 * ends in a dialog that must be dismissed before the next step. Finally the tab is left and
 * reopened so the stored hours are drawn again.
 */
package center.easylife.ui.scheduledoctor

import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import center.easylife.R
import center.easylife.testing.StandIn
import center.easylife.testing.StandInServer
import center.easylife.testing.Ui
import center.easylife.testing.bookPaid
import center.easylife.ui.main.MainActivity
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The psych's schedule: free time added over a month's days, refused when too close, removed; booked sessions listed. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h800dp-land")
class ScheduleDoctorTest {
    companion object { @get:ClassRule @JvmStatic val server = StandInServer() }
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    private fun click(m: SemanticsMatcher) {
        // Only the first match is clicked; waiting for idle lets the click's recomposition finish
        // before the next lookup.
        rule.onAllNodes(m)[0].performClick()
        rule.waitForIdle()
    }

    private fun dialog(text: String) {
        Ui.waitForText(rule, text)
        Ui.dialogButton(rule, "ОК")
    }

    /**
     * A set is returned, so the comparisons ignore order and duplicates.
     */
    private fun freeTime(psych: String): Set<String> =
        StandIn.me(psych)["freeTime"]!!.jsonArray
            .map { it.jsonPrimitive.content }.toSet()

    @Test fun addsRefusesAndRemovesFreeTimeAndListsBookedSessions() {
        // Booked at 21:00, clear of the 9:00 and 10:00 counted below whatever the hour of the run.
        StandIn.bookPaid("client@example.com", "psych3@example.com",
            listOf(LocalDate.now().plusDays(1).atTime(21, 0).atZone(ZoneId.systemDefault()).toInstant().toString()))
        // This token is for server-side checks and is separate from the UI sign-in below.
        val psych = StandIn.signIn("psych3@example.com", "password1")
        Ui.signIn(rule, "psych3@example.com", "password1")
        Ui.waitForText(rule, rule.activity.getString(R.string.your_schedule))
        Ui.waitForText(rule, "Анна Иванова")
        Ui.waitForText(rule, "Состояние (стресс")

        // Next month, days 10 and 11, hours 9 to 18 (the default range).
        val day10 = LocalDate.now().plusMonths(1).withDayOfMonth(10)
        // Instants are built in the system zone, so their strings compare directly with the ones
        // freeTime returns for the same local times.
        val at = { d: LocalDate, h: Int, m: Int -> d.atTime(h, m).atZone(ZoneId.systemDefault()).toInstant().toString() }
        val months = rule.activity.resources.getStringArray(R.array.months_array)
        // The second clickable next to the year label is clicked; the wait below for next month's
        // name confirms that the calendar moved.
        rule.onAllNodes(hasClickAction() and hasAnySibling(hasText(LocalDate.now().year.toString())))[1].performClick()
        // monthValue runs from 1 to 12, so March reads index 2 of the array.
        Ui.waitForText(rule, months[day10.monthValue - 1].uppercase())
        click(hasText("10") and hasClickAction())
        click(hasText("11") and hasClickAction())
        click(hasClickAction() and hasAnySibling(hasText("Добавить часы с")) and !hasSetTextAction())
        dialog(rule.activity.getString(R.string.schedule_updated))
        // 9..18 is ten hours on each of two days, giving 20 instants.
        val range = (9..18).flatMap { listOf(at(day10, it, 0), at(day10.plusDays(1), it, 0)) }.toSet()
        assertEquals(range, freeTime(psych))

        // One day: 9:30 is under an hour from 9:00 and is refused; 20:15 is added.
        click(hasText("11") and hasClickAction())
        // The 11th, clicked again above, is deselected, so only the 10th remains selected. Fields
        // 2 and 3 are taken as the single time's hour and minute.
        val fields = rule.onAllNodes(hasSetTextAction())
        fields[2].performTextReplacement("9")
        fields[3].performTextReplacement("30")
        val addOne = hasClickAction() and hasAnySibling(hasText("Добавить час")) and !hasSetTextAction()
        click(addOne)
        // The message names both clashing times as local date-times, 9:00 and 9:30 on the 10th.
        dialog(rule.activity.getString(R.string.schedule_updated_err_interval, "${day10}T09:00", "${day10}T09:30"))
        assertEquals(range, freeTime(psych))
        fields[2].performTextReplacement("20")
        fields[3].performTextReplacement("15")
        click(addOne)
        dialog(rule.activity.getString(R.string.schedule_updated))
        // 20:15 is more than an hour past 18:00, the range's latest hour, so it is accepted,
        // giving 21 stored times.
        assertEquals(range + at(day10, 20, 15), freeTime(psych))

        // The 10th's 9:00 removed and saved; the schedule opened again shows what was stored.
        click(hasText("10") and hasClickAction())
        // The 9:00 row may be off screen, so it is scrolled to before the click.
        rule.onAllNodes(hasClickAction() and hasAnySibling(hasText("9:00")))[0].performScrollTo().performClick()
        Ui.click(rule, rule.activity.getString(R.string.save_changes))
        dialog(rule.activity.getString(R.string.schedule_updated))
        assertEquals(range + at(day10, 20, 15) - at(day10, 9, 0), freeTime(psych))
        // Moving to another tab and back makes the schedule screen load again.
        click(hasContentDescription(rule.activity.getString(R.string.title_users)))
        click(hasContentDescription(rule.activity.getString(R.string.title_schedule)))
        Ui.waitForText(rule, "${day10.plusDays(1)}")
        // The 10th lost its 9:00 and the 11th keeps its own, so one 9:00 remains; 10:00 is still
        // on both days.
        assertEquals(1, rule.onAllNodes(hasText("9:00")).fetchSemanticsNodes().size)
        assertEquals(2, rule.onAllNodes(hasText("10:00")).fetchSemanticsNodes().size)
    }
}
