package ru.evtatia.sdk.auth

import android.content.Context
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.create
import ru.evtatia.sdk.auth.core.CoreApi
import ru.evtatia.sdk.auth.net.createHttpClient
import ru.evtatia.sdk.auth.sessionTicket.SessionTicketApi

/**
 * Address of the auth server when the host gives none; a placeholder like the TMX server's, to be
 * replaced by the host's baseUrl.
 */
private const val DEFAULT_BASE_URL = "https://auth.example/api/"

/**
 * The auth server's APIs over one HTTP client.
 */
internal class ApiClient(retrofit: Retrofit) {
    /**
     * Both APIs share one Retrofit instance, and with it one HTTP client and the auth Gson.
     */
    val coreApi: CoreApi = retrofit.create()
    val sessionTicketApi: SessionTicketApi = retrofit.create()
}

/**
 * A null baseUrl falls back to the default. Retrofit rejects a base URL whose path does not end in
 * "/", so a baseUrl passed in needs that trailing slash.
 */
internal fun createApiClient(
    context: Context,
    baseUrl: String?,
    isDebugMode: Boolean,
    applicationUserAgent: String?
): ApiClient = ApiClient(
    Retrofit.Builder()
        .baseUrl(baseUrl ?: DEFAULT_BASE_URL)
        .client(createHttpClient(context, applicationUserAgent, isDebugMode))
        .addConverterFactory(GsonConverterFactory.create(getGson()))
        .build()
)
