package center.easylife.ui.init_profile

import androidx.compose.ui.test.junit4.createAndroidComposeRule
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

/** A psych signs up (the ITN check stops "Далее" until it is filled), confirms and signs in to the schedule. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h800dp-land")
class PsychSignUpTest {
    companion object { @get:ClassRule @JvmStatic val server = StandInServer() }
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    @Test fun psychSignsUpConfirmsAndReachesSchedule() {
        val s = rule.activity
        SignUpSteps.openBio(rule, psych = true)
        // Name, surname, patronymic, e-mail, phone, biography, why me, birth place, address, education,
        // occupation, bank account, BIK, ITN (left empty), passport number, date, series, password, confirmation.
        SignUpSteps.fillBio(rule, listOf("Пётр", "Ершов", "", "petr@example.com", "79161234568", "Практикую 5 лет.",
            "Работаю с тревогой.", "Москва", "Москва, ул. Лесная, 1", "МГУ", "психолог", "40817810099910004312",
            "044525225", "", "123456", "01.01.2010", "4510", "secret123", "secret123"))
        // With the ITN empty, "Далее" shows itn_not_valid and the form stays.
        SignUpSteps.next(rule, s.getString(R.string.itn_not_valid))
        // 13 is the ITN's place in the list given to fillBio, counting from 0. The empty
        // patronymic still holds index 2.
        Ui.type(rule, 13, "7707083893")
        SignUpSteps.next(rule, s.getString(R.string.personal_questions))
        SignUpSteps.next(rule, s.getString(R.string.email_sent))
        Ui.dialogButton(rule, s.getString(R.string.ok))

        // The account is confirmed before the server-side sign-in below.
        StandIn.confirm("petr@example.com")
        val me = StandIn.me(StandIn.signIn("petr@example.com", "secret123"))
        // trim('"') strips the quotes from string values. Arrays keep their JSON text, hence
        // "[\"МГУ\"]" for education.
        val stored = listOf("name", "biography", "whyAmIYourPsychotherapist", "education", "occupation", "itn", "bankAccount",
            "bankCode", "passportNumber", "passportDate", "passportSeries", "birthPlace", "legalStatus", "totalExperience")
            .associateWith { me[it].toString().trim('"') }
        // legalStatus "fl" and totalExperience "1" are not typed in the form, yet they are
        // expected as stored.
        assertEquals(mapOf("name" to "Пётр", "biography" to "Практикую 5 лет.", "whyAmIYourPsychotherapist" to "Работаю с тревогой.",
            "education" to "[\"МГУ\"]", "occupation" to "психолог", "itn" to "7707083893", "bankAccount" to "40817810099910004312",
            "bankCode" to "044525225", "passportNumber" to "123456", "passportDate" to "01.01.2010", "passportSeries" to "4510",
            "birthPlace" to "Москва", "legalStatus" to "fl", "totalExperience" to "1"), stored)
        // No avatar was picked, so none was uploaded.
        assertEquals(0, StandIn.log().count { "upload-avatar" in it })

        // The sign-in form comes filled in from the sign-up.
        Ui.click(rule, s.getString(R.string.enter_account))
        // The psych lands on the schedule, not on the client's pages.
        Ui.waitForText(rule, s.getString(R.string.your_schedule))
    }
}
