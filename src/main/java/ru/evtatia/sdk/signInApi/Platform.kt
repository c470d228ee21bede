package ru.evtatia.sdk.signInApi

import timber.log.Timber

/**
 * Platform logging of the SDK: debug output goes to logcat through Timber.
 */
internal object Platform {

    fun initLogger() {
        // Checking treeCount means repeated calls never plant a second tree.
        if (Timber.treeCount == 0) {
            Timber.plant(Timber.DebugTree())
        }
    }
}
