/*
 * Persists a single flag for skipping the Sber dialog in private SharedPreferences named after
 * this class's fully qualified name.
 */
package ru.evtatia.sdk.auth.openSbol.prefs

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import kotlin.jvm.JvmStatic

class OpenSbolPrefsImpl private constructor(private val preferences: SharedPreferences) : OpenSbolPrefs {
    /**
     * Reads false while the key is absent; writes go through the androidx edit helper, which
     * applies asynchronously by default.
     */
    override var shouldSkipDialog: Boolean
        get() = preferences.getBoolean("shouldSkipSberDialog", false)
        set(value) = preferences.edit { putBoolean("shouldSkipSberDialog", value) }

    /**
     * Removing the key makes the next read fall back to false.
     */
    override fun reset() = preferences.edit { remove("shouldSkipSberDialog") }

    companion object {
        private val PREFS_NAME = OpenSbolPrefsImpl::class.java.name

        @JvmStatic
        fun getOpenSbolPrefs(context: Context): OpenSbolPrefs {
            val preferences = context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            return OpenSbolPrefsImpl(preferences)
        }
    }
}
