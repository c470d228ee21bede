/*
 * Builds a session ticket repository. It creates an API client from the context, optional base
 * URL, debug flag and user agent. It derives a server time repository from that client's core API.
 * It then supplies a token lambda that builds the Authorization header.
 */
package ru.evtatia.sdk.auth.sessionTicket

import android.content.Context
import ru.evtatia.sdk.auth.ClientAppParams
import ru.evtatia.sdk.auth.TokenUtils
import ru.evtatia.sdk.auth.createApiClient
import ru.evtatia.sdk.auth.core.CoreApiRepositoryImpl
import ru.evtatia.sdk.auth.crypt.ApiKeyProviderImpl
import ru.evtatia.sdk.auth.serverTime.ServerTimeRepositoryImpl

object SessionTicketRepositoryProvider {

    fun create(
            context: Context,
            clientAppParams: ClientAppParams,
            baseUrl: String? = null,
            isDebugMode: Boolean,
            applicationUserAgent: String? = null
    ): SessionTicketRepository {
        val client = createApiClient(context, baseUrl, isDebugMode, applicationUserAgent)
        // One instance is captured by the lambda and reused by every token generation.
        val serverTimeRepository = ServerTimeRepositoryImpl(CoreApiRepositoryImpl(client.coreApi))

        // The token header is generated anew for every request
        return SessionTicketRepositoryImpl(client.sessionTicketApi) {
            // A new ApiKeyProviderImpl, chosen by isDebugMode, is built each time a header is
            // generated.
            TokenUtils.generateTokenHeader(
                    ApiKeyProviderImpl(isDebugMode),
                    clientAppParams,
                    serverTimeRepository
            )
        }

    }
}
