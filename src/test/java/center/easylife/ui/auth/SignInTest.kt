/*
 * Signs in through the UI as each seeded role and checks what the app keeps. signInLandsOn is the
 * shared path: it types the credentials on Splash, waits for the role's first page, then compares
 * the in-memory token with the stored one and the host id with the id the server gives for that
 * token. Each role test then reads role and profile e-mail from LocalDataStore's flows. The last
 * test covers the refusals: a wrong password shows its error, then the right password on an
 * unconfirmed account offers to resend the confirmation mail, and the server log must show a
 * second such mail.
 */
package center.easylife.ui.auth

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import center.easylife.BaseApp
import center.easylife.R
import center.easylife.data.LocalDataStore
import center.easylife.data.model.Role
import center.easylife.di.AppModule
import center.easylife.testing.StandIn
import center.easylife.testing.StandInServer
import center.easylife.testing.Ui
import center.easylife.testing.Ui.text
import center.easylife.ui.main.MainActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Sign-in from Splash: each role lands on its first page with its token, role, profile and host id stored; refusals. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h800dp-land")
class SignInTest {
    companion object {
        @get:ClassRule @JvmStatic val server = StandInServer()
    }

    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    @After fun forget() = Ui.forgetSignIn()

    /** Signs in, waits for [page]; checks the stored token and host id against the server's account, returns its e-mail. */
    private fun signInLandsOn(email: String, page: Int) {
        Ui.signIn(rule, email, "password1")
        Ui.waitForText(rule, text(page))
        // Asks the server for the account behind the token the app now holds, so the checks
        // compare the app's state with the server's own record.
        val me = StandIn.me(AppModule.jwtToken)
        // The app's host id must be the server's _id of the signed-in account.
        assertEquals(me["_id"]!!.jsonPrimitive.content, BaseApp.hostId)
        // The stored token must equal the in-memory one, or a restart would lose or change the
        // sign-in.
        assertEquals(AppModule.jwtToken, runBlocking { LocalDataStore.jwtTokenFlow.first() })
    }

    @Test
    fun clientWithSessionsLandsOnSessions() {
        signInLandsOn("client@example.com", R.string.my_sessions)
        // The store exposes flows; first() gives the value saved at this moment.
        runBlocking {
            assertEquals(Role.CLIENT, LocalDataStore.roleFlow.first())
            assertEquals("client@example.com", LocalDataStore.userFlow.first().email)
        }
    }

    @Test
    fun psychLandsOnSchedule() {
        signInLandsOn("psych1@example.com", R.string.your_schedule)
        runBlocking {
            assertEquals(Role.PSYCH, LocalDataStore.roleFlow.first())
            assertEquals("psych1@example.com", LocalDataStore.doctorFlow.first().email)
        }
    }

    @Test
    fun wrongPasswordThenUnconfirmedAccountResendsEmail() {
        StandIn.signUp("client", "new@example.com", "password1")
        Ui.signIn(rule, "new@example.com", "password2")
        Ui.waitForText(rule, text(R.string.incorrect_email_or_password))
        Ui.waitForText(rule, text(R.string.cancel)).performClick()
        // Field 1 is the password (0 is the e-mail); it still holds "password2", so it is replaced
        // rather than added to.
        rule.onAllNodes(hasSetTextAction())[1].performTextReplacement("password1")
        Ui.click(rule, text(R.string.enter_account))
        // The resend button stands for the unconfirmed-account case; clicking it asks the server
        // for another mail.
        Ui.waitForText(rule, text(R.string.resend_email)).performClick()
        Ui.waitForText(rule, text(R.string.email_sent))
        Ui.dialogButton(rule, text(R.string.ok))
        // Two lines: one mail from the sign-up itself and one from the resend button.
        assertEquals(2, StandIn.log().count { it.startsWith("confirm-email new@example.com ") })
    }
}
