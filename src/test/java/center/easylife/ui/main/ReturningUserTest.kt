package center.easylife.ui.main

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.test.core.app.ActivityScenario
import center.easylife.R
import center.easylife.testing.StandIn
import center.easylife.testing.StandInServer
import center.easylife.testing.Ui
import center.easylife.testing.Ui.text
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A user signed in before starts the app again: Splash sends them to their start page, and Back from there leaves the app. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h800dp-land")
class ReturningUserTest {
    companion object {
        @get:ClassRule @JvmStatic val server = StandInServer()
    }

    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Runs after each test, so a token saved here does not send the next test past Splash.
     */
    @After fun forget() = Ui.forgetSignIn()

    /** Signs in through the app, closes it, and starts it again (the saved token kept); waits for [page]. */
    private fun returnsTo(email: String, page: Int): ActivityScenario<MainActivity> {
        Ui.signIn(rule, email, "password1")
        Ui.waitForText(rule, text(page))
        // The relaunched activity is new, so the page is waited for again there.
        return Ui.relaunch(rule).also { Ui.waitForText(rule, text(page)) }
    }

    @Test
    fun clientWithSessionsReturnsToSessions() {
        val app = returnsTo("client@example.com", R.string.my_sessions)
        // Back from the start page must finish the activity, not return to Splash or sign-in.
        app.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        app.onActivity { assertTrue(it.isFinishing) }
    }

    @Test
    fun newClientReturnsToDoctorSelection() {
        // A new account has no sessions, so its start page is doctor selection.
        StandIn.newAccount("client", "new@example.com", "password1")
        returnsTo("new@example.com", R.string.select_doctor).close()
    }

    @Test
    fun psychReturnsToSchedule() {
        returnsTo("psych1@example.com", R.string.your_schedule).close()
    }
}
