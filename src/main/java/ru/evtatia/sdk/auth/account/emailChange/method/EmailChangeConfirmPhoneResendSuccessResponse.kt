package ru.evtatia.sdk.auth.account.emailChange.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.account.model.ChangeEmailProcess

/**
 * Success response of `confirm-phone-resend` method.
 *
 * @property process success data
 */
internal data class EmailChangeConfirmPhoneResendSuccessResponse(

    @SerializedName("process")
    val process: ChangeEmailProcess
) : EmailChangeConfirmPhoneResendResponse()
