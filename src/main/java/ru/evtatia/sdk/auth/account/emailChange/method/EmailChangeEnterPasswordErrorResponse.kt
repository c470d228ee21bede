package ru.evtatia.sdk.auth.account.emailChange.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.model.ProcessError

/**
 * Error response of `enter-password` method.
 *
 * @property error failed data
 */
internal data class EmailChangeEnterPasswordErrorResponse(

    @SerializedName("error")
    val error: ProcessError,
) : EmailChangeEnterPasswordResponse()
