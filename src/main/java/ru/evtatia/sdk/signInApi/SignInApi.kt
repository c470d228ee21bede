package ru.evtatia.sdk.signInApi

import ru.evtatia.sdk.signInApi.model.SigninQrCheckResponse

/**
 * Operations on one QR sign-in process, addressed by its identifier. Check reports the status;
 * accept and decline each send a single request and return nothing.
 */
interface SignInApi {

    /**
     * Check the current status of the QR sign-in process
     *
     * @param signinQrProcessId Identifier of the QR sign-in process
     */
    suspend fun check(signinQrProcessId: String): SigninQrCheckResponse

    /**
     * Confirm the QR sign-in process
     *
     * @param signinQrProcessId Identifier of the QR sign-in process
     */
    suspend fun accept(signinQrProcessId: String)

    /**
     * Decline the QR sign-in process
     *
     * @param signinQrProcessId Identifier of the QR sign-in process
     */
    suspend fun decline(signinQrProcessId: String)

}
