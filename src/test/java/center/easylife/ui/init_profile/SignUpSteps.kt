package center.easylife.ui.init_profile

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import center.easylife.R
import center.easylife.testing.Ui
import center.easylife.utils.EventShow
import java.io.File
import org.robolectric.Shadows.shadowOf

/** The sign-up steps as a person takes them, shared by the sign-up, profile and tariff tests. */
internal object SignUpSteps {
    /** The client's bio fields in screen order: name, surname, patronymic, e-mail, phone, password, confirmation. */
    fun clientBio(email: String, confirm: String = "secret123") =
        listOf("Ольга", "Орлова", "", email, "79161234567", "secret123", confirm)

    /** From Splash: ticks "Я психолог" when [psych], then "Зарегистрироваться". */
    fun openBio(rule: AndroidComposeTestRule<*, *>, psych: Boolean) {
        Ui.waitForText(rule, "Я психолог")
        // On Splash the first toggleable is "Я психолог".
        if (psych) rule.onAllNodes(isToggleable())[0].performClick()
        Ui.click(rule, rule.activity.getString(R.string.signup_btn))
        // "Далее" showing means the bio form is open.
        Ui.waitForText(rule, rule.activity.getString(R.string.further))
    }

    /** Types the non-empty [fields] in screen order, picks the birth year 1990 and ticks both agreements. */
    fun fillBio(rule: AndroidComposeTestRule<*, *>, fields: List<String>) {
        noSnackbar(rule)
        // Empty values are skipped, but i still counts them, so every value goes to the field at
        // its own screen position.
        fields.forEachIndexed { i, v -> if (v.isNotEmpty()) Ui.type(rule, i, v) }
        // The year selector shows "2021" until it is opened. Then "1990" is chosen from its list.
        Ui.click(rule, "2021")
        Ui.click(rule, "1990")
        val boxes = rule.onAllNodes(isToggleable())
        val n = boxes.fetchSemanticsNodes().size
        // The two agreements are the last two toggleables. Counting from the end keeps earlier
        // toggles from shifting them.
        boxes[n - 2].performScrollTo().performClick()
        boxes[n - 1].performScrollTo().performClick()
        rule.waitForIdle()
    }

    /**
     * Replaces the whole text of the [index]-th editable field, so no old value is left behind.
     */
    fun replace(rule: AndroidComposeTestRule<*, *>, index: Int, text: String) {
        rule.onAllNodes(hasSetTextAction())[index].performScrollTo().performTextReplacement(text)
        rule.waitForIdle()
    }

    /** Waits until no snackbar covers the bottom of the screen. */
    fun noSnackbar(rule: AndroidComposeTestRule<*, *>) = rule.waitUntil(20_000) { EventShow.showSnackBar.value.isEmpty() }

    /** "Далее" once no snackbar covers it; [message], if given, is what must show next. */
    fun next(rule: AndroidComposeTestRule<*, *>, message: String? = null) {
        noSnackbar(rule)
        Ui.click(rule, rule.activity.getString(R.string.further))
        message?.let { Ui.waitForText(rule, it) }
    }

    /** "Галерея", the permission granted, and the system picker answering with a small PNG. */
    fun pickAvatar(rule: AndroidComposeTestRule<*, *>) {
        val activity = rule.activity
        // Granted before "Галерея" is clicked, so the permission check passes without a prompt.
        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        Ui.click(rule, activity.getString(R.string.gallery))
        // The picker intent the app started for a result; receiveResult below answers that same
        // intent.
        val picker = shadowOf(activity).nextStartedActivityForResult
        val png = File(activity.cacheDir, "picked.png")
        // A 40×40 bitmap written as PNG, a lossless format, so the quality argument has no effect.
        png.outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(png)))
        rule.waitForIdle()
    }
}
