package ru.evtatia.sdk.auth.enrollment

import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSuggestAccountContinueResponse

/**
 * Calls of the enrollment process on the auth server.
 */
internal interface EnrollmentRepository {

    /**
     * Goes on with a new account although existing ones were suggested.
     */
    suspend fun suggestAccount(processId: String): Result<EnrollmentSuggestAccountContinueResponse>
}
