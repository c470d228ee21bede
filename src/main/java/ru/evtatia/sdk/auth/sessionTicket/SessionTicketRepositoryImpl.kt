/*
 * Implements the repository by calling the Retrofit API with a token from getToken and converting
 * each response through parseSessionTicketResponse inside execute.
 */
package ru.evtatia.sdk.auth.sessionTicket

import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.execute
import ru.evtatia.sdk.auth.sessionTicket.method.SessionTicketResponse
import ru.evtatia.sdk.auth.sessionTicket.method.SessionTicketVerifyRequest
import ru.evtatia.sdk.auth.sessionTicket.method.SessionTicketVerifyResponse

/**
 * getToken is invoked on every request, so each call gets a freshly computed header.
 */
class SessionTicketRepositoryImpl(
        private val api: SessionTicketApi,
        private val getToken: () -> String
) : SessionTicketRepository {

    override suspend fun sessionTicket(): Result<SessionTicketResponse> {
        return execute {
            api.sessionTicket(getToken()).parseSessionTicketResponse()
        }
    }

    override suspend fun verify(request: SessionTicketVerifyRequest): Result<SessionTicketVerifyResponse> {
        return execute {
            api.verify(getToken(), request).parseSessionTicketResponse()
        }
    }

}
