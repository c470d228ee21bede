/*
 * Maps each QR sign-in action to a POST on a path built from the process identifier and sends it
 * through the injected Ktor client.
 */
package ru.evtatia.sdk.signInApi

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post

import ru.evtatia.sdk.signInApi.model.SigninQrCheckResponse

class SignInApiImpl(private val httpClient: HttpClient) : SignInApi {

    override suspend fun check(signinQrProcessId: String): SigninQrCheckResponse =
        httpClient.post("signin/qr/${signinQrProcessId}/check").body()

    /**
     * Reading the body as Unit discards the response content, as decline also does.
     */
    override suspend fun accept(signinQrProcessId: String) =
        httpClient.post("signin/qr/${signinQrProcessId}/accept").body<Unit>()

    override suspend fun decline(signinQrProcessId: String) =
        httpClient.post("signin/qr/${signinQrProcessId}/decline").body<Unit>()
}
