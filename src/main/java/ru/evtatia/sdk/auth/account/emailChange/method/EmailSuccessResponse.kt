package ru.evtatia.sdk.auth.account.emailChange.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.account.model.ChangeEmailProcess

/**
 * Success response of an email change step.
 *
 * @property tmxSessionId tmx session id, may be absent
 * @property process success data
 */
internal data class EmailSuccessResponse(
    @SerializedName("tmxSessionId")
    val tmxSessionId: String?,
    @SerializedName("process")
    val process: ChangeEmailProcess
)
