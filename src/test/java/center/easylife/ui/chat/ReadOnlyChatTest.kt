/*
 * Tests the history of a finished session. In the first test, the test itself acts as psych1
 * before the app opens: it uploads a PNG over HTTP, then sends a message carrying it over the
 * socket. The app, signed in as the client, then shows the seeded messages, the added one, both
 * authors' names and the image, which the server log must show as fetched. Closing the history
 * returns to Sessions. The second test uses client2, whose finished session has no messages: the
 * app says so and leaves the history by itself.
 */
package center.easylife.ui.chat

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performClick
import center.easylife.R
import center.easylife.testing.Screen
import center.easylife.testing.SocketPeer
import center.easylife.testing.StandIn
import center.easylife.testing.StandInServer
import center.easylife.testing.Ui
import center.easylife.testing.Ui.text
import center.easylife.ui.main.MainActivity
import java.io.ByteArrayOutputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The chat history of the seeded finished session, opened by the client from the Sessions tab. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h1280dp-port")
class ReadOnlyChatTest {
    companion object {
        @get:ClassRule @JvmStatic val server = StandInServer()
    }

    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    @After fun forget() = Ui.forgetSignIn()

    // The sessions page and this screen don't scroll: click in place.
    private fun click(text: String) {
        // Waits up to 15 s for the text (case-insensitive), then clicks the first match.
        rule.waitUntil(15_000) { rule.onAllNodes(hasText(text, ignoreCase = true)).fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodes(hasText(text, ignoreCase = true))[0].performClick()
    }

    /** Uploads a small PNG as the holder of [token]; returns its name on the server. */
    private fun upload(token: String): String {
        // A 40×30 blank PNG, kept in memory.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val c = URL(StandIn.url + "/api/v1/common/upload-images").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Authorization", "Bearer $token")
        // The body below is a hand-built multipart form with the boundary "b": one part, field
        // "files", holding p.png.
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=b")
        c.outputStream.use {
            it.write("--b\r\nContent-Disposition: form-data; name=\"files\"; filename=\"p.png\"\r\nContent-Type: image/png\r\n\r\n".toByteArray())
            png.writeTo(it)
            it.write("\r\n--b--\r\n".toByteArray())
        }
        // Takes the first string in the reply's JSON array, the stored file's name: a reply with
        // ["a1.png"] gives a1.png.
        return c.inputStream.reader().readText().substringAfter("[\"").substringBefore('"')
    }

    @Test
    fun finishedSessionsMessagesShowWithTheirAuthorsAndImages() {
        // The psych adds an image to the seeded session's chat.
        val token = StandIn.signIn("psych1@example.com", "password1")
        // The first of psych1's listed sessions is taken as the seeded finished session she shares
        // with the client.
        val session = StandIn.call("GET", "/sessions?limit=10", token = token).data!!.jsonObject["sessions"]!!.jsonObject["docs"]!!.jsonArray[0]
        val image = upload(token)
        val psych = SocketPeer("/chat", token)
        psych.emit("joinChat", JSONObject().put("room", session.jsonObject["_id"]!!.jsonPrimitive.content))
        // "files" names the uploaded image, so the message carries it.
        psych.emit("sendMessage", JSONObject().put("message", "Схема на сегодня").put("files", JSONArray().put(image)))
        // The echo of the message means the server has stored it before the socket closes and
        // before the app loads the history.
        rule.waitUntil(15_000) { psych.received("newMessage").isNotEmpty() }
        psych.close()

        Ui.signIn(rule, "client@example.com", "password1")
        // The client lands on her sessions page, where her finished session offers its chat
        // history.
        click(text(R.string.chat_history))
        Ui.waitForText(rule, "Здравствуйте! Как вы себя чувствуете?")
        Ui.waitForText(rule, "Добрый день, уже лучше, спасибо.")
        Ui.waitForText(rule, "Схема на сегодня")
        // Each run of messages is signed with its author's name; the image is drawn, so fetched.
        assertTrue(Screen.texts(rule).containsAll(listOf("Мария Соколова", "Анна Иванова")))
        val view = rule.activity.window.decorView
        val canvas = Canvas(Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888))
        // runOnIdle draws on the main thread once the app is idle; polling stops when the image
        // request answered 200 is in the log.
        rule.waitUntil(15_000) { rule.runOnIdle { view.draw(canvas) }; "GET /images/$image 200" in StandIn.log() }

        // Closing the history must bring the client back to her sessions page.
        click("закрыть историю")
        Ui.waitForText(rule, text(R.string.my_sessions))
    }

    @Test
    fun anEmptyHistoryIsToldAndLeft() {
        // client2's seeded finished session has no messages.
        Ui.signIn(rule, "client2@example.com", "password1")
        click(text(R.string.chat_history))
        Ui.waitForText(rule, text(R.string.chat_history_empty))
        // The close button must disappear without a tap: after telling that the history is empty,
        // the screen closes itself.
        rule.waitUntil(15_000) { rule.onAllNodes(hasText("закрыть историю", ignoreCase = true)).fetchSemanticsNodes().isEmpty() }
        Ui.waitForText(rule, text(R.string.my_sessions))
    }
}
