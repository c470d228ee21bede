package center.easylife.ui.auth

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performClick
import center.easylife.R
import center.easylife.testing.StandIn
import center.easylife.testing.StandInServer
import center.easylife.testing.Ui
import center.easylife.testing.Ui.text
import center.easylife.ui.main.MainActivity
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Forgot password, from sign-in: the reset link goes out and the info dialog shows. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h800dp-land")
class ForgotPasswordTest {
    companion object {
        /**
         * A class rule runs around the whole class, so the server is up and its address property
         * is set before the activity rule launches the app.
         */
        @get:ClassRule @JvmStatic val server = StandInServer()
    }

    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    /** The screen checks nothing itself: the server refuses an empty or unknown address, the error shows and the screen stays. */
    @Test
    fun refusesEmptyAndMalformedEmailThenSendsLink() {
        Ui.click(rule, text(R.string.signin_btn))
        Ui.click(rule, text(R.string.forgot_password))
        Ui.click(rule, text(R.string.send))
        Ui.waitForText(rule, text(R.string.default_problems))
        // The error dialog covers the form; cancelling it leaves the form and its field as they
        // were.
        Ui.waitForText(rule, text(R.string.cancel)).performClick()
        // "client@example" matches no account, so the server answers with the user-does-not-exist
        // message, not a format error.
        Ui.type(rule, 0, "client@example")
        Ui.click(rule, text(R.string.send))
        Ui.waitForText(rule, text(R.string.user_does_not_exist))
        Ui.waitForText(rule, text(R.string.cancel)).performClick()
        Ui.type(rule, 0, ".com")
        Ui.click(rule, text(R.string.send))
        Ui.waitForText(rule, text(R.string.request_change_password_sent))
        Ui.dialogButton(rule, text(R.string.ok))
        Ui.waitForText(rule, text(R.string.welcome_signin))
        StandIn.link("reset-password", "client@example.com")
    }
}
