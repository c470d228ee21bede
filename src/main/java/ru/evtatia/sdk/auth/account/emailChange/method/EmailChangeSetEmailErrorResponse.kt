package ru.evtatia.sdk.auth.account.emailChange.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.model.ProcessError

/**
 * Error response of `set-email` method.
 *
 * @property error failed data
 */
internal data class EmailChangeSetEmailErrorResponse(

    @SerializedName("error")
    val error: ProcessError,
) : EmailChangeSetEmailResponse()
