/*
 * Signs in as the seeded client through the UI, opens the first session that offers an evaluation,
 * answers the rating form by driving its sliders and switches through semantics actions, and
 * saves. The result is then checked on the server side: the psych signs in through StandIn, her
 * reviews are read, and the first four answers are compared, ratings and yes/no answers alike. The
 * class rule shares one StandInServer across the class, while the activity rule starts
 * MainActivity for the test.
 */
package center.easylife.ui.rating

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.SemanticsMatcher
import center.easylife.R
import center.easylife.testing.StandIn
import center.easylife.testing.StandInServer
import center.easylife.testing.Ui
import center.easylife.testing.Ui.text
import center.easylife.ui.main.MainActivity
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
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

/** A client rates the seeded finished session from the Sessions tab; the answers reach the psych's reviews. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w800dp-h1280dp-port")
class RatingTest {
    companion object {
        /**
         * JvmStatic exposes the companion property as a static field, which JUnit needs before it
         * can apply it as a ClassRule.
         */
        @get:ClassRule @JvmStatic val server = StandInServer()
    }

    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun clientRatesAFinishedSession() {
        Ui.signIn(rule, "client@example.com", "password1")
        Ui.waitForText(rule, text(R.string.evaluate))
        // Of the matching buttons only the first is clicked; ignoreCase lets the match hold
        // however the label is cased on screen.
        rule.onAllNodes(hasText(text(R.string.evaluate), ignoreCase = true))[0].performClick()
        Ui.waitForText(rule, text(R.string.title_rating_questions))

        // Sliders on 5 and 3 (3.4 snaps to the whole stop), the first switch on, the second left off.
        val sliders = rule.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))
        // Sliders are found by the SetProgress action they expose, and their list order follows
        // the form, so index 0 is the form's first slider.
        sliders[0].performSemanticsAction(SemanticsActions.SetProgress) { it(5f) }
        sliders[1].performSemanticsAction(SemanticsActions.SetProgress) { it(3.4f) }
        // Only the first switch is clicked; the second keeps its default, which the server stores
        // as "no".
        rule.onAllNodes(isToggleable())[0].performClick()
        Ui.click(rule, "Сохранить")

        Ui.waitForText(rule, text(R.string.evaluate_success))
        // Waiting for the questions title to vanish ensures the form has closed before the
        // sessions screen is checked.
        rule.waitUntil(15_000) { rule.onAllNodes(hasText(text(R.string.title_rating_questions))).fetchSemanticsNodes().isEmpty() }
        Ui.waitForText(rule, text(R.string.my_sessions))

        val psych = StandIn.signIn("psych1@example.com", "password1")
        val id = StandIn.me(psych)["_id"]!!.jsonPrimitive.content
        // The newest review comes first, before the seeded one.
        val answers = StandIn.call("GET", "/psych/$id/reviews", token = psych).data!!.jsonObject["evaluation"]!!.jsonArray.map { it.jsonObject }.take(4)
        // The answers alternate: sliders carry a rating and switches an answer, so each entry has
        // only one of the two. The slider set to 3.4 is stored as 3.
        assertEquals(listOf(5, null, 3, null), answers.map { it["rating"]?.jsonPrimitive?.intOrNull })
        assertEquals(listOf(null, "yes", null, "no"), answers.map { it["answer"]?.jsonPrimitive?.contentOrNull })
    }
}
