package ru.evtatia.sdk.auth.account.emailChange.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.account.model.ChangeEmailProcess

/**
 * Success response of `set-email` method.
 *
 * @property process success data
 */
internal data class EmailChangeSetEmailSuccessResponse(

    @SerializedName("process")
    val process: ChangeEmailProcess
) : EmailChangeSetEmailResponse()
