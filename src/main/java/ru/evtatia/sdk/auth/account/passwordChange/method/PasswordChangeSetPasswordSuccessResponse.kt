/*
 * Success result of the set-password step, carrying the ChangePasswordProcess that Gson maps from
 * the "process" JSON key.
 */
package ru.evtatia.sdk.auth.account.passwordChange.method

import com.google.gson.annotations.SerializedName

import ru.evtatia.sdk.auth.account.model.ChangePasswordProcess

data class PasswordChangeSetPasswordSuccessResponse(
    @SerializedName("process")
    val process: ChangePasswordProcess
) : PasswordChangeSetPasswordResponse()
