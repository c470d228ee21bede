/*
 * Test helpers that read a Compose screen in two ways. texts collects every Text semantics value.
 * savePng draws the activity's window into a bitmap and writes it as a PNG under
 * target/screenshots.
 */
package center.easylife.testing

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.SemanticsMatcher
import java.io.File

/** What a person sees: the texts on the screen, and a PNG of it (needs @GraphicsMode(NATIVE)). */
object Screen {
    /**
     * The unmerged tree keeps the texts inside merged nodes, such as a button's label, as separate
     * entries. A node with several Text values contributes each of them.
     */
    fun texts(rule: ComposeTestRule): List<String> =
        rule.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text), useUnmergedTree = true)
            .fetchSemanticsNodes().flatMap { node -> node.config[SemanticsProperties.Text].map { it.text } }

    fun savePng(rule: ComposeTestRule, activity: Activity, name: String): File {
        val view = activity.window.decorView
        // The bitmap takes the decor view's current size, and createBitmap throws if layout has
        // left a width or height of zero.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        // runOnIdle waits for Compose to settle and draws on the UI thread.
        rule.runOnIdle { view.draw(Canvas(bitmap)) }
        // The path is relative to the working directory, and an existing file of the same name is
        // overwritten.
        val out = File("target/screenshots/$name.png").absoluteFile
        out.parentFile.mkdirs()
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return out
    }
}
