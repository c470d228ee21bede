package center.easylife.ui.init_profile

import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import center.easylife.R
import center.easylife.testing.StandIn
import center.easylife.testing.StandInServer
import center.easylife.testing.Ui
import center.easylife.ui.main.MainActivity
import kotlinx.serialization.json.jsonObject
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A client signs up: each failing check of step 1 stops "Далее" with its message; the picked avatar
 * is uploaded; a used e-mail gets the server's EMAIL_EXISTS message; with another e-mail the account
 * is registered with every field given, "e-mail sent" shows, and after the confirmation link the
 * new client signs in to the first doctor selection.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h800dp-land")
class ClientSignUpTest {
    companion object { @get:ClassRule @JvmStatic val server = StandInServer() }
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    @Test fun clientSignsUpConfirmsAndSignsIn() {
        val s = rule.activity
        SignUpSteps.openBio(rule, psych = false)
        // With nothing filled in, the name is the first check of step 1 to fail.
        SignUpSteps.next(rule, s.getString(R.string.person_name_not_valid))
        // The confirmation differs from the password on purpose, so the next failing check is the
        // confirmation.
        SignUpSteps.fillBio(rule, SignUpSteps.clientBio("client@example.com", confirm = "secret124"))
        SignUpSteps.next(rule, s.getString(R.string.password_not_confirmed))
        // Field indices follow the order of step 1's fields: 3 is the e-mail, 4 the phone and 6
        // the confirmation.
        SignUpSteps.replace(rule, 6, "secret123")
        // A phone cut to four digits no longer passes.
        SignUpSteps.replace(rule, 4, "7916")
        SignUpSteps.next(rule, s.getString(R.string.phone_not_valid))
        SignUpSteps.replace(rule, 4, "79161234567")
        SignUpSteps.pickAvatar(rule)
        // Every check of step 1 now passes, so "Далее" leads on to step 2.
        SignUpSteps.next(rule, s.getString(R.string.personal_questions))
        Ui.click(rule, "Мужчина")
        Ui.click(rule, "Утрата и горе")
        // Switches are picked by their position on the screen, so reordering them breaks these two
        // lines.
        rule.onAllNodes(isToggleable())[0].performScrollTo().performClick() // ЛГБТ
        rule.onAllNodes(isToggleable())[3].performScrollTo().performClick() // Пара
        SignUpSteps.next(rule, s.getString(R.string.email_exist))
        Ui.dialogButton(rule, s.getString(R.string.cancel))

        // Back to step 1 for another e-mail; the confirmation is typed again.
        rule.runOnUiThread { s.onBackPressedDispatcher.onBackPressed() }
        Ui.waitForText(rule, s.getString(R.string.profile_welcome))
        SignUpSteps.replace(rule, 3, "olga@example.com")
        SignUpSteps.replace(rule, 6, "secret123")
        // The answers of step 2 are kept, so this click goes straight on to registration.
        SignUpSteps.next(rule, s.getString(R.string.personal_questions))
        SignUpSteps.next(rule, s.getString(R.string.email_sent))
        Ui.dialogButton(rule, s.getString(R.string.ok))
        Ui.waitForText(rule, s.getString(R.string.welcome_signin))

        StandIn.confirm("olga@example.com")
        val me = StandIn.me(StandIn.signIn("olga@example.com", "secret123"))
        val stored = listOf("name", "surname", "phone", "gender", "dateOfBirth", "preferedPsychGender", "lgbtExperience", "sessionGroup", "troubles")
            .associateWith { me[it].toString().trim('"') }
        assertEquals(mapOf("name" to "Ольга", "surname" to "Орлова", "phone" to "79161234567", "gender" to "w",
            "dateOfBirth" to "1990-01-01T12:00:00Z", "preferedPsychGender" to "m", "lgbtExperience" to "true",
            "sessionGroup" to "adults", "troubles" to "[\"LOSS\"]"), stored)
        // The picked avatar was uploaded and the account keeps its name.
        assertEquals(true, me["avatar"].toString().trim('"').endsWith(".png"))

        // The sign-in form comes filled in from the sign-up.
        Ui.click(rule, s.getString(R.string.enter_account))
        // This is the first doctor selection a new client lands on.
        Ui.waitForText(rule, s.getString(R.string.recommendations_for_you))
    }
}
