package center.easylife.testing

import android.content.Context
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.rules.ActivityScenarioRule
import center.easylife.R
import center.easylife.data.LocalDataStore
import center.easylife.di.AppModule
import center.easylife.ui.main.MainActivity
import kotlinx.coroutines.runBlocking

/** Steps a person takes in the app, shared by the job tests. */
object Ui {
    /** A string of the app's resources, as the screens show it. */
    fun text(id: Int): String = ApplicationProvider.getApplicationContext<Context>().getString(id)

    /** Forgets the signed-in user (saved data and token): what a sign-in leaves would start the next test signed in. */
    fun forgetSignIn() = runBlocking { LocalDataStore.clearAll(); AppModule.jwtToken = "" }

    /** Waits (up to [timeoutMs]) until a node with [text] is in the tree, and returns it. */
    fun waitForText(rule: AndroidComposeTestRule<*, *>, text: String, timeoutMs: Long = 15_000): SemanticsNodeInteraction {
        val matcher = hasText(text, substring = true, ignoreCase = true)
        // The unmerged tree also finds text that merging folds into a parent, such as a label
        // inside a button. The match is a case-insensitive substring.
        rule.waitUntil(timeoutMs) { rule.onAllNodes(matcher, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
        return rule.onAllNodes(matcher, useUnmergedTree = true)[0]
    }

    /**
     * Clicks the first node showing [text] (case-insensitive, as buttons show caps), scrolled to it;
     * on a screen that doesn't scroll, [scroll] = false clicks it in place.
     */
    fun click(rule: AndroidComposeTestRule<*, *>, text: String, scroll: Boolean = true) {
        waitForText(rule, text)
        // The click matches the whole text in the merged tree, so [text] must be a node's complete
        // text. A part that was enough for the wait is not enough here.
        val node = rule.onAllNodes(hasText(text, ignoreCase = true))[0]
        (if (scroll) node.performScrollTo() else node).performClick()
        rule.waitForIdle()
    }

    /** Clicks the button [text] of the dialog on screen (a word on the page beneath, such as "Соколова" for "ОК", is no match). */
    fun dialogButton(rule: AndroidComposeTestRule<*, *>, text: String) {
        // Requiring a dialog ancestor stops the match from landing on the page under the dialog.
        val button = hasText(text, ignoreCase = true) and hasAnyAncestor(isDialog())
        rule.waitUntil(15_000) { rule.onAllNodes(button).fetchSemanticsNodes().isNotEmpty() }
        // onNode needs exactly one match, so two dialog buttons with this text fail the step.
        rule.onNode(button).performClick()
        rule.waitForIdle()
    }

    /** Opens a tab of the bottom bar or rail by its label (the tab's content description). */
    fun tab(rule: AndroidComposeTestRule<*, *>, label: String) {
        val matcher = hasContentDescription(label)
        rule.waitUntil(15_000) { rule.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodes(matcher)[0].performClick()
        rule.waitForIdle()
    }

    /** Types into the [index]-th text field on the screen. */
    fun type(rule: AndroidComposeTestRule<*, *>, index: Int, text: String) {
        // [index] counts the text fields in tree order. The field is scrolled into view first.
        rule.onAllNodes(hasSetTextAction())[index].performScrollTo().performTextInput(text)
        rule.waitForIdle()
    }

    /** From Splash: "Войти", the e-mail and password, "Войти в аккаунт". */
    fun signIn(rule: AndroidComposeTestRule<*, *>, email: String, password: String) {
        val ctx = rule.activity
        click(rule, ctx.getString(R.string.signin_btn))
        waitForText(rule, ctx.getString(R.string.welcome_signin))
        // On the sign-in form, field 0 is the e-mail and field 1 the password.
        type(rule, 0, email)
        type(rule, 1, password)
        click(rule, ctx.getString(R.string.enter_account))
    }

    /** Closes the app and starts it again, as a user reopening it does (what it saved is kept). */
    fun relaunch(rule: AndroidComposeTestRule<ActivityScenarioRule<MainActivity>, *>): ActivityScenario<MainActivity> {
        // The rule's scenario is closed first. Callers then reach the new activity only through
        // the returned scenario.
        rule.activityRule.scenario.close()
        return ActivityScenario.launch(MainActivity::class.java)
    }

    /** Signs in as [email] and opens the session with [psych] from the Sessions tab (its "session" button). */
    fun openSession(rule: AndroidComposeTestRule<*, *>, email: String, psych: String) {
        signIn(rule, email, "password1")
        waitForText(rule, text(R.string.title_sessions))
        // The tab is clicked by its content description once its label text has appeared.
        rule.onNodeWithContentDescription(text(R.string.title_sessions)).performClick()
        click(rule, psych)
        waitForText(rule, text(R.string.session))
        // onNodeWithText needs a single match, so only one "session" button may be on screen.
        rule.onNodeWithText(text(R.string.session), ignoreCase = true).performClick()
    }
}
