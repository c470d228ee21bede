/*
 * Checks that a seeded client's profile edits on the Profile tab are saved and shown again. The
 * test signs in through the UI, changes the name, the doctor's gender, a group toggle, a trouble
 * and the avatar, then saves. It verifies the result three ways: the account as StandIn.me returns
 * it, the server's request log, and the page after leaving the tab and coming back.
 */
package center.easylife.ui.init_profile

import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import center.easylife.R
import center.easylife.data.LocalDataStore
import center.easylife.testing.StandIn
import center.easylife.testing.StandInServer
import center.easylife.testing.Ui
import center.easylife.ui.main.MainActivity
import kotlinx.serialization.json.jsonObject
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Profile: a client's stored data show; the changes (name, doctor's gender, groups, troubles, avatar) are sent and show again. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w800dp-h1280dp-port")
class ProfileTest {
    companion object { @get:ClassRule @JvmStatic val server = StandInServer() }
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    @Test fun clientChangesAreSavedAndShownAgain() {
        val s = rule.activity
        Ui.signIn(rule, "client@example.com", "password1")
        Ui.tab(rule, s.getString(R.string.title_profile))
        Ui.waitForText(rule, "Иванова")

        // Index 0 is the first node that accepts text input on the page, which must hold the
        // client's name.
        SignUpSteps.replace(rule, 0, "Анастасия")
        rule.onAllNodes(hasText("Мужчина"))[1].performScrollTo().performClick() // the doctor's gender
        rule.onAllNodes(isToggleable())[3].performScrollTo().performClick() // Пара, beside Взрослый
        Ui.click(rule, "Утрата и горе")
        SignUpSteps.pickAvatar(rule)
        Ui.click(rule, s.getString(R.string.save))
        // The `also` block runs before dialogButton, so OK is pressed only after the
        // profile_updated message is on screen.
        Ui.dialogButton(rule, s.getString(R.string.ok).also { Ui.waitForText(rule, s.getString(R.string.profile_updated)) })

        val me = StandIn.me(StandIn.signIn("client@example.com", "password1"))
        // Scalar fields lose their JSON quotes. The troubles array is compared as raw JSON text,
        // so its order matters. The avatar is only required to be a URL ending in ".png".
        assertEquals(listOf("Анастасия", "m", "adult, adults", "[\"CONDITION\",\"SELF\",\"LOSS\"]", "true"),
            listOf("name", "preferedPsychGender", "sessionGroup").map { me[it].toString().trim('"') } +
                me["troubles"].toString() + (me["avatar"].toString().trim('"').endsWith(".png")).toString())
        // Exactly one upload followed by one PATCH, both answered 200; any extra or reordered
        // request fails this.
        assertEquals(listOf("POST /api/v1/common/upload-images 200", "PATCH /api/v1/client 200"),
            StandIn.log().filter { it.startsWith("POST /api/v1/common/upload-images") || it.startsWith("PATCH /api/v1/client") })

        // Switching tabs away and back makes the Profile page show again, so the checks below run
        // on the redisplayed page.
        Ui.tab(rule, s.getString(R.string.title_sessions))
        Ui.tab(rule, s.getString(R.string.title_profile))
        Ui.waitForText(rule, "Анастасия")
        rule.onAllNodes(isToggleable())[1].assertIsOn()
        rule.onAllNodes(isToggleable())[3].assertIsOn()
        assertEquals(2, rule.onAllNodes(hasText("Утрата и горе")).fetchSemanticsNodes().size) // chip and list entry
        assertEquals(1, LocalDataStore.personState.value.preferredDoctorGenderIndex.value)
    }
}
