/*
 * Tests a live chat between the app, signed in as the client, and a SocketPeer on the /chat
 * namespace, signed in as psych2, for a paid session booked to be due now. The psych joins the
 * room and sends a first message before the app opens the chat, so that message comes as history.
 * After that, every check on the psych's side counts the newMessage events the peer received, in
 * order: the greeting, the client's text, the psych's question and the client's image. The last
 * step draws the window until the server log shows the image being fetched.
 */
package center.easylife.ui.chat

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import center.easylife.R
import center.easylife.testing.Screen
import center.easylife.testing.SocketPeer
import center.easylife.testing.StandIn
import center.easylife.testing.StandInServer
import center.easylife.testing.Ui
import center.easylife.ui.main.MainActivity
import java.io.File
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The live chat of a paid session due now, opened by the client (Sessions tab, the session's video
 * button); the psych's side is a socket the test drives.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h1280dp-port")
class ChatTest {
    companion object { @get:ClassRule @JvmStatic val server = StandInServer() }

    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Each poll lets the app settle first, so socket events the app has received are processed
     * before the condition is tested; it gives up after 15 s.
     */
    private fun until(condition: () -> Boolean) = rule.waitUntil(15_000) { rule.waitForIdle(); condition() }

    @Test
    fun historyLoadsMessagesAndAnImageTravelBothWaysEmptyIsNotSent() {
        // Granted up front so no permission request stands between the session button and the
        // chat.
        shadowOf(rule.activity.application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE)
        // The value bookSessionNow returns is used as the room the psych joins.
        val room = JSONObject().put("room", StandIn.bookSessionNow("client@example.com", "psych2@example.com"))
        val psych = SocketPeer("/chat", StandIn.signIn("psych2@example.com", "password1"))
        psych.emit("joinChat", room)
        psych.emit("sendMessage", JSONObject().put("message", "Здравствуйте, Анна!"))
        // The psych receives her own message back; waiting for it makes sure it is stored before
        // the client joins and loads the history.
        until { psych.received("newMessage").isNotEmpty() }

        Ui.openSession(rule, "client@example.com", "Игорь Петров")

        // The earlier message loads on joining, under its author's name.
        Ui.waitForText(rule, "Здравствуйте, Анна!")
        assertTrue("Игорь Петров" in Screen.texts(rule))

        // An empty or blank message can't be sent.
        val send = rule.onNodeWithContentDescription("Отправить")
        // With the field empty the send button is disabled; three spaces must keep it disabled
        // too.
        send.assertIsNotEnabled()
        rule.onNode(hasSetTextAction()).performTextInput("   ")
        send.assertIsNotEnabled()

        // Typed here, it reaches the psych as the client's; the psych's answer shows here.
        rule.onNode(hasSetTextAction()).performTextReplacement("Добрый день!")
        send.assertIsEnabled().performClick()
        // Two events: the psych's greeting and the client's message.
        until { psych.received("newMessage").size == 2 }
        // The owner of the client's message is her id, kept to check that the image message comes
        // from the same account.
        val clientId = psych.received("newMessage")[1].getJSONObject("message").getString("owner")
        assertEquals("Добрый день!", psych.received("newMessage")[1].getJSONObject("message").getString("text"))
        Ui.waitForText(rule, "Добрый день!")
        // The client's own name labels her message.
        assertTrue("Анна Иванова" in Screen.texts(rule))
        psych.emit("sendMessage", JSONObject().put("message", "Как вы себя чувствуете?"))
        Ui.waitForText(rule, "Как вы себя чувствуете?")

        // An image picked from the gallery is uploaded, reaches the psych and is shown here.
        val photo = File(rule.activity.filesDir, "photo.png")
        photo.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        rule.onNodeWithContentDescription("Прикрепить изображение").performClick()
        Ui.waitForText(rule, rule.activity.getString(R.string.gallery))
        rule.onNodeWithText(rule.activity.getString(R.string.gallery), ignoreCase = true).performClick()
        rule.waitForIdle()
        // The gallery choice starts a GET_CONTENT activity for a result; Robolectric records it
        // instead of running it, and receiveResult returns the photo's file uri as the pick.
        val picker = shadowOf(rule.activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        shadowOf(rule.activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        Ui.waitForText(rule, "Изображений прикреплено: 1")
        send.performClick()
        // Four events: greeting, client text, psych question, then the image message.
        until { psych.received("newMessage").size == 4 }
        val image = psych.received("newMessage")[3].getJSONObject("message")
        assertEquals(clientId, image.getString("owner"))
        // The server's name for the uploaded image, which the app's request for the image must
        // use.
        val name = image.getJSONArray("images").getString(0)
        // Shown: the bubble's image, once drawn (the test draws the screen), is fetched from the server.
        val view = rule.activity.window.decorView
        // Each poll draws the window into a throwaway bitmap so the bubble's image gets requested,
        // and ends once the log shows that request answered 200.
        until {
            rule.runOnUiThread { view.draw(Canvas(Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888))) }
            "GET /images/$name 200" in StandIn.log()
        }
        // Closes the psych's socket so it does not stay connected after the test.
        psych.close()
    }
}
