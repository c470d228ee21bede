/*
 * Declares the Retrofit endpoints for session tickets. One POST fetches a ticket and another posts
 * a verify request body. Each sends the caller's token in the Authorization header and returns the
 * raw Response for later parsing.
 */
package ru.evtatia.sdk.auth.sessionTicket

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import ru.evtatia.sdk.auth.sessionTicket.method.SessionTicketResponse
import ru.evtatia.sdk.auth.sessionTicket.method.SessionTicketVerifyRequest
import ru.evtatia.sdk.auth.sessionTicket.method.SessionTicketVerifyResponse

private const val SESSION_TICKET_PATH = "session-ticket"

interface SessionTicketApi {

    @POST(SESSION_TICKET_PATH)
    suspend fun sessionTicket(
            @Header("Authorization") token: String
    ): Response<SessionTicketResponse>

    /**
     * Resolves to session-ticket/verify, sharing the constant so both paths stay in step.
     */
    @POST("$SESSION_TICKET_PATH/verify")
    suspend fun verify(@Header("Authorization") token: String,
                       @Body request: SessionTicketVerifyRequest): Response<SessionTicketVerifyResponse>
}
