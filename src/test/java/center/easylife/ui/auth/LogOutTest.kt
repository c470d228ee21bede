/*
 * Tests the Profile tab's two account actions, which share one path in fromProfile: open Profile,
 * click the action, wait for its question, confirm in the dialog, then expect the sign-in form.
 * The logout test relaunches first, so the client page showing again proves the sign-in was kept;
 * it then checks that both the in-memory and the stored token are empty. The delete test works on
 * a fresh psych account and asks the server afterwards whether its old token still works.
 * forgetSignIn runs after each test.
 */
package center.easylife.ui.auth

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performClick
import center.easylife.R
import center.easylife.data.LocalDataStore
import center.easylife.data.model.DoctorFull
import center.easylife.di.AppModule
import center.easylife.testing.StandIn
import center.easylife.testing.StandInServer
import center.easylife.testing.Ui
import center.easylife.testing.Ui.text
import center.easylife.ui.main.MainActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Log out and delete account, from Profile: each asks first, then clears what it should and returns to sign-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h800dp-land")
class LogOutTest {
    companion object {
        @get:ClassRule @JvmStatic val server = StandInServer()
    }

    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Without this, the token and user a test saved would make the next test start signed in, past
     * Splash.
     */
    @After fun forget() = Ui.forgetSignIn()

    private fun inDialog(button: Int) = Ui.dialogButton(rule, text(button))

    /** On Profile: the [button], its question, the dialog's [confirm]; then the sign-in form. */
    private fun fromProfile(button: Int, question: Int, confirm: Int) {
        // The Profile label is waited for and clicked where it is, without the scroll Ui.click
        // would do.
        Ui.waitForText(rule, text(R.string.title_profile)).performClick()
        Ui.click(rule, text(button))
        Ui.waitForText(rule, text(question))
        inDialog(confirm)
        Ui.waitForText(rule, text(R.string.welcome_signin))
    }

    @Test
    fun returningClientLogsOut() {
        Ui.signIn(rule, "client@example.com", "password1")
        Ui.waitForText(rule, text(R.string.my_sessions))
        // The returned scenario is the new activity, which the back press below must act on; the
        // old rule's scenario is closed.
        val app = Ui.relaunch(rule)
        Ui.waitForText(rule, text(R.string.my_sessions))
        fromProfile(R.string.logout, R.string.logout_dialog_message, R.string.logout_positive)
        assertEquals("", AppModule.jwtToken)
        // first() reads the token currently stored; an empty string here means a relaunch would
        // not sign in again.
        assertEquals("", runBlocking { LocalDataStore.jwtTokenFlow.first() })
        // Back from the sign-in form does not return to the signed-out profile.
        app.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        app.onActivity { assertTrue(it.isFinishing) }
    }

    @Test
    fun psychDeletesAccount() {
        // A new account is deleted so the seeded psychs stay for the other tests; its token is
        // kept to ask the server afterwards.
        val token = StandIn.newAccount("psych", "gone@example.com", "password1")
        Ui.signIn(rule, "gone@example.com", "password1")
        Ui.waitForText(rule, text(R.string.your_schedule))
        // The Profile button and the dialog's confirm button share one string, so inDialog is
        // needed to click the dialog's one rather than the button beneath.
        fromProfile(R.string.delete_account, R.string.delete_account_message, R.string.delete_account)
        Ui.waitForText(rule, text(R.string.account_deleted))
        inDialog(R.string.ok)
        assertEquals("", AppModule.jwtToken)
        // The stored psych profile is back to the default DoctorFull(), not merely changed.
        assertEquals(DoctorFull(), runBlocking { LocalDataStore.doctorFlow.first() })
        // A 401 for the old token shows the account is gone on the server, not only forgotten by
        // the app.
        assertEquals(401, StandIn.call("GET", "/auth/me", token = token).status)
    }
}
