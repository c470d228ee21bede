/*
 * Contract for fetching and verifying session tickets, returning Result wrappers instead of HTTP
 * responses so callers handle success and failure uniformly.
 */
package ru.evtatia.sdk.auth.sessionTicket

import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.sessionTicket.method.SessionTicketResponse
import ru.evtatia.sdk.auth.sessionTicket.method.SessionTicketVerifyRequest
import ru.evtatia.sdk.auth.sessionTicket.method.SessionTicketVerifyResponse

interface SessionTicketRepository {

    suspend fun sessionTicket(): Result<SessionTicketResponse>

    suspend fun verify(request: SessionTicketVerifyRequest): Result<SessionTicketVerifyResponse>

}
