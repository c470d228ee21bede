package ru.evtatia.sdk.auth.net

import java.util.Locale
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Sends the device's language in Accept-Language, read per request so a change of locale applies
 * at once.
 */
internal fun OkHttpClient.Builder.withAcceptLanguage(): OkHttpClient.Builder = addInterceptor { chain ->
    chain.proceed(chain.request().newBuilder().header("Accept-Language", Locale.getDefault().toLanguageTag()).build())
}

/**
 * TLS setup of the auth client: the platform's trust store is used as is, since no pinned
 * certificates ship with this part of the SDK.
 */
@Suppress("UNUSED_PARAMETER")
internal fun OkHttpClient.Builder.applySslSocketFactory(isDebugMode: Boolean): OkHttpClient.Builder = this

/**
 * Builds the client with a logger of request and answer lines, written at debug level.
 */
internal fun OkHttpClient.Builder.buildWithDebugLogger(): OkHttpClient =
    addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC)).build()
