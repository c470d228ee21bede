package center.easylife.webrtc

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performClick
import center.easylife.R
import center.easylife.testing.Screen
import center.easylife.testing.SocketPeer
import center.easylife.testing.StandIn
import center.easylife.testing.StandInServer
import center.easylife.testing.Ui
import center.easylife.ui.main.MainActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowCameraCharacteristics

/**
 * The client opens a paid session due now (Sessions tab, the session's video button); the psych's
 * side is a socket the test drives. The call connects through the server stand-in, is restarted
 * when the psych leaves, and the call's controls change what they show.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h1280dp-port")
class VideoCallTest {
    companion object { @get:ClassRule @JvmStatic val server = StandInServer() }

    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    // SDP of the test's side: one audio and one video track, as the WebRTC stand-in reads them.
    private fun sdp(type: String, to: JSONObject) = JSONObject().put("user", to).put("description", JSONObject()
        .put("type", type).put("sdp", "v=0\r\no=- 1 1 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n" +
            "m=audio 9 UDP/TLS/RTP/SAVPF 111\r\na=mid:0\r\na=msid:psych-stream psych-audio\r\n" +
            "m=video 9 UDP/TLS/RTP/SAVPF 96\r\na=mid:1\r\na=msid:psych-stream psych-video\r\n"))

    private fun ice(to: JSONObject) = JSONObject().put("user", to).put("candidate", JSONObject()
        .put("candidate", "candidate:1 1 udp 2122260223 127.0.0.1 40000 typ host").put("sdpMid", "0").put("sdpMLineIndex", 0))

    // Waits for what the test's side receives; idling the app meanwhile, as a person waiting would.
    private fun until(condition: () -> Boolean) = rule.waitUntil(15_000) { rule.waitForIdle(); condition() }

    /**
     * These are the types of the descriptions the psych's side received, in the order they
     * arrived.
     */
    private fun types(peer: SocketPeer) = peer.received("sessionDescription").map { it.getJSONObject("description").getString("type") }

    @Test
    fun callConnectsRestartsWhenTheOtherLeavesAndControlsToggle() {
        val app = rule.activity.application
        // Camera and microphone are granted up front, so no permission dialog blocks the call.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true) // an earpiece
        val cameras = app.getSystemService(CameraManager::class.java)
        // A front and a back camera give the camera switch something to switch between.
        for ((id, facing) in listOf("0" to CameraCharacteristics.LENS_FACING_FRONT, "1" to CameraCharacteristics.LENS_FACING_BACK)) {
            val c = ShadowCameraCharacteristics.newCameraCharacteristics()
            shadowOf(c).set(CameraCharacteristics.LENS_FACING, facing)
            shadowOf(cameras).addCamera(id, c)
        }
        // The booked session's id is the room both sides join.
        val room = JSONObject().put("room", StandIn.bookSessionNow("client@example.com", "psych2@example.com"))
        // The psych's side is a socket on the /video namespace, signed in with the psych's token.
        val psych = SocketPeer("/video", StandIn.signIn("psych2@example.com", "password1"))
        psych.emit("joinRoom", room)

        Ui.openSession(rule, "client@example.com", "Игорь Петров")

        // The psych was in the room first, so the psych offers and the app answers.
        until { psych.received("newUser").isNotEmpty() }
        // single() fails if the app joined the room more than once.
        val newUser = psych.received("newUser").single()
        assertTrue(newUser.getBoolean("createOffer"))
        val client = newUser.getJSONObject("user")
        // This title shows while the call connects. It goes away once the call is up, which is
        // what the later waits look for.
        Ui.waitForText(rule, "Звонок: Игорь Петров")
        psych.emit("relaySdp", sdp("offer", client))
        until { "answer" in types(psych) && psych.received("iceCandidate").isNotEmpty() }
        // The app only answered. It sent no offer of its own.
        assertEquals(listOf("answer"), types(psych))
        psych.emit("relayIce", ice(client))
        until { Screen.texts(rule).none { it.startsWith("Звонок") } }

        // Controls, in their order: audio device, camera switch, mic, camera (client), picture in picture, chat.
        val buttons = rule.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button))
        // Reads the pixels of the button at index i from a drawing of the whole window. This
        // relies on GraphicsMode NATIVE, under which Robolectric really renders the view, so a
        // changed icon changes the pixels.
        fun look(i: Int): List<Int> {
            val b = buttons[i].fetchSemanticsNode().boundsInWindow
            val view = rule.activity.window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            rule.runOnIdle { view.draw(Canvas(bitmap)) }
            // The drawing is cropped to the button's bounds, so a change elsewhere on the screen
            // does not count.
            val px = IntArray(b.width.toInt() * b.height.toInt())
            bitmap.getPixels(px, 0, b.width.toInt(), b.left.toInt(), b.top.toInt(), b.width.toInt(), b.height.toInt())
            return px.toList()
        }
        // The camera switch (1) and picture in picture (4) are skipped. Each tested control must
        // look new after one click and exactly as before after two.
        for (i in listOf(0, 2, 3)) { // speaker -> earpiece, mic off, camera off, and back
            val before = look(i)
            buttons[i].performClick()
            assertTrue("control $i looks the same after a click", look(i) != before)
            buttons[i].performClick()
            assertTrue("control $i not back after two clicks", look(i) == before)
        }
        buttons[5].performClick()
        assertFalse("Сообщение" in Screen.texts(rule)) // the chat is hidden
        buttons[5].performClick()
        assertTrue("Сообщение" in Screen.texts(rule))

        // The psych leaves: the app says so and waits; the psych comes back and now the app offers.
        psych.emit("leaveRoom")
        Ui.waitForText(rule, "Второй участник отключился от сеанса.")
        Ui.waitForText(rule, rule.activity.getString(R.string.waiting_for_user_in_room))
        psych.emit("joinRoom", room)
        until { "offer" in types(psych) }
        // The app is already in the room when the psych rejoins, so this time the psych is told
        // not to offer.
        assertFalse(psych.received("newUser").last().getBoolean("createOffer"))
        Ui.waitForText(rule, "Звонок: Игорь Петров")
        psych.emit("relaySdp", sdp("answer", client))
        psych.emit("relayIce", ice(client))
        until { Screen.texts(rule).none { it.startsWith("Звонок") } }
        // This is the whole history: the answer of the first call, then the app's offer after the
        // restart.
        assertEquals(listOf("answer", "offer"), types(psych))

        // Closes the test's socket so it does not stay open after the test.
        psych.close()
    }
}
