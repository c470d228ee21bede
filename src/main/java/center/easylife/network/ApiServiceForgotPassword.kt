/*
 * Sends a forgot-password request for the given email as a JSON POST and decodes the reply into an
 * ApiResponse with no payload.
 */
package center.easylife.network

import center.easylife.data.model.ApiResponse
import center.easylife.data.model.ForgotPasswordRequest
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

suspend fun ApiService.forgotPassword(email: String): ApiResponse<Unit> {
    // The path is joined to baseUrl by plain string concatenation.
    return client.post(baseUrl + "/auth/forgot-password") {
        contentType(ContentType.Application.Json)
        setBody(ForgotPasswordRequest(email))
    }.body()
}
