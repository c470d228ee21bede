package center.easylife

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import center.easylife.testing.Screen
import center.easylife.testing.StandInServer
import center.easylife.ui.main.MainActivity
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (README): the server stand-in first, then the app as Android starts it
 * (BaseApp, then MainActivity); saves a PNG of the first screen and prints the texts on it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land")
class StartApp {
    companion object {
        @get:ClassRule @JvmStatic val server = StandInServer()
    }

    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun start() {
        // Lets composition and pending work settle, so the PNG and the texts reflect the same
        // first screen.
        rule.waitForIdle()
        val png = Screen.savePng(rule, rule.activity, "start")
        println("Screen saved to $png")
        println("Texts on the screen:")
        Screen.texts(rule).forEach { println("  $it") }
    }
}
