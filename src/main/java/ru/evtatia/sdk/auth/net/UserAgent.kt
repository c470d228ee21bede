package ru.evtatia.sdk.auth.net

import android.os.Build

/**
 * The SDK's User-Agent header value: platform, its version and the device class.
 */
internal class UserAgent(private val isTablet: Boolean) {

    /**
     * Built again on each read. isTablet only switches the last part between tablet and
     * smartphone.
     */
    val value: String
        get() = "EvtaTia.SDK.Auth/Android ${Build.VERSION.RELEASE} (${if (isTablet) "tablet" else "smartphone"})"
}

/**
 * The host application's own user agent, sent in X-Application-User-Agent.
 */
internal class XApplicationUserAgent(val value: String)
