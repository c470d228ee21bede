package ru.evtatia.sdk.auth.net.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import ru.evtatia.sdk.auth.net.UserAgent
import ru.evtatia.sdk.auth.net.XApplicationUserAgent

/**
 * Adds the SDK's User-Agent and, when the host gave one, X-Application-User-Agent to every request.
 */
internal class UserAgentInterceptor(
    private val userAgent: UserAgent,
    private val applicationUserAgent: XApplicationUserAgent?
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // header() replaces any User-Agent already on the request, so the SDK's value is the one
        // sent.
        val request = chain.request().newBuilder().header("User-Agent", userAgent.value)
        // A null applicationUserAgent leaves this header out.
        applicationUserAgent?.let { request.header("X-Application-User-Agent", it.value) }
        return chain.proceed(request.build())
    }
}
