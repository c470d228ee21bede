/*
 * Holds settings passed to SignInSdk.createSignInApi, where isDebug also starts platform logging.
 */
package ru.evtatia.sdk.signInApi

data class SignInSdkConfig(
    val host: String,
    val token: String,
    val isDebug: Boolean,
    val userAgent: String? = null,
    val applicationUserAgent: String? = null,
    val acceptLanguage: String? = null,
)
