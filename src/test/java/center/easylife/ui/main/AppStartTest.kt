/*
 * Checks that, with no saved token, the app opens on Splash showing the sign-up and sign-in
 * buttons, the "Я психолог" toggle and the welcome panel. The landscape qualifier gives enough
 * width for that panel to show beside the choice.
 */
package center.easylife.ui.main

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import center.easylife.R
import center.easylife.testing.StandInServer
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** With no saved token the app starts to Splash's choice between sign-up and sign-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h800dp-land")
class AppStartTest {
    companion object {
        @get:ClassRule @JvmStatic val server = StandInServer()
    }

    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun startsToSignUpOrSignInChoice() {
        // ignoreCase lets the match succeed even if the button text is drawn in a different letter
        // case from the string resource.
        rule.onNodeWithText(rule.activity.getString(R.string.signup_btn), ignoreCase = true).assertIsDisplayed()
        rule.onNodeWithText(rule.activity.getString(R.string.signin_btn), ignoreCase = true).assertIsDisplayed()
        rule.onNodeWithText("Я психолог").assertIsDisplayed()
        // Beside it, the start screen's left panel.
        rule.onNodeWithText(rule.activity.getString(R.string.welcome_count1)).assertIsDisplayed()
    }
}
