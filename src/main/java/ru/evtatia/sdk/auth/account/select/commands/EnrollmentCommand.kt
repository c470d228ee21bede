/*
 * Describes a request to continue the suggest-account step of an enrollment process, identified
 * only by its process id, with transform mapping the result to an ACTION.
 */
package ru.evtatia.sdk.auth.account.select.commands

import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSuggestAccountContinueResponse
import ru.evtatia.sdk.march.Command

internal class EnrollmentCommand<ACTION>(
    val enrollmentProcessId: String,
    override val transform: (Result<EnrollmentSuggestAccountContinueResponse>) -> ACTION
) : Command<Result<EnrollmentSuggestAccountContinueResponse>, ACTION>
