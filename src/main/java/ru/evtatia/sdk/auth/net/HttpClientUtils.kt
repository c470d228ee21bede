/*
 * Builds the OkHttpClient for auth requests with 30-second read and connect timeouts, a small
 * connection pool and a user-agent interceptor. Redirects are left to the caller. The builder then
 * goes through withAcceptLanguage and applySslSocketFactory, which receives isDebugMode.
 */
package ru.evtatia.sdk.auth.net

import android.content.Context
import ru.evtatia.sdk.auth.net.interceptor.UserAgentInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.ConnectionPool
import okhttp3.OkHttpClient

@Suppress("MagicNumber")
internal fun createHttpClient(
    context: Context,
    applicationUserAgent: String? = null,
    isDebugMode: Boolean
): OkHttpClient {
    val builder = OkHttpClient.Builder()
        .readTimeout(30, TimeUnit.SECONDS)
        .connectTimeout(30, TimeUnit.SECONDS)
        .connectionPool(ConnectionPool(4, 10, TimeUnit.MINUTES))
        .followSslRedirects(false)
        .followRedirects(false)
        .addInterceptor(
            UserAgentInterceptor(
                userAgent = UserAgent(isTablet(context)),
                applicationUserAgent?.let { XApplicationUserAgent(it) }
            )
        )
        .withAcceptLanguage()
        .applySslSocketFactory(isDebugMode)
    return builder.buildWithDebugLogger()
}

// Tablet means a smallest width of 600dp or more.
internal fun isTablet(context: Context): Boolean = context.resources.configuration.smallestScreenWidthDp >= 600
