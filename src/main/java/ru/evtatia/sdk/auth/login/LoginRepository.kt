/*
 * Declares the suspending calls that drive login on the auth server; each answers with a Result of
 * its typed response.
 */
package ru.evtatia.sdk.auth.login

import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.login.method.LoginChooseAccountRequest
import ru.evtatia.sdk.auth.login.method.LoginChooseAccountResponse
import ru.evtatia.sdk.auth.login.method.LoginEnterIdentifierRequest
import ru.evtatia.sdk.auth.login.method.LoginEnterIdentifierResponse
import ru.evtatia.sdk.auth.login.method.LoginRequest
import ru.evtatia.sdk.auth.login.method.LoginResponse

/**
 * Calls of the login process on the auth server.
 */
internal interface LoginRepository {

    suspend fun login(request: LoginRequest): Result<LoginResponse>

    /**
     * Unlike login, enterIdentifier and chooseAccount name an existing process by processId. They
     * send the typed identifier or the chosen uid in the request body.
     */
    suspend fun enterIdentifier(processId: String, request: LoginEnterIdentifierRequest): Result<LoginEnterIdentifierResponse>

    suspend fun chooseAccount(processId: String, request: LoginChooseAccountRequest): Result<LoginChooseAccountResponse>
}
