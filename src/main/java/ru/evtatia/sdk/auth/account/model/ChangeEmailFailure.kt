/*
 * Gson model for an email-change step that reports failure: besides the shared id, expiry and
 * back-stack flag, it carries a ProcessError read from the "error" key.
 */
package ru.evtatia.sdk.auth.account.model

import com.google.gson.annotations.SerializedName
import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.model.ProcessError

data class ChangeEmailFailure(
    @SerializedName(value = "id") override val id: String,
    @SerializedName("expireAt") override val expireAt: OffsetDateTime,
    @SerializedName("addToBackStack") override val addToBackStack: Boolean,
    @SerializedName(value = "error") val error: ProcessError
) : ChangeEmailProcess()
