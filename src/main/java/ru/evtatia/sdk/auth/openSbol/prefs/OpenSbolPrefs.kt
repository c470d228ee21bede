package ru.evtatia.sdk.auth.openSbol.prefs

/**
 * Remembers whether the user chose to skip the dialog before opening the Sber app.
 */
interface OpenSbolPrefs {
    var shouldSkipDialog: Boolean

    /**
     * Forgets the user's remembered choice about the dialog.
     */
    fun reset()
}
