/*
 * Gson model for another email-change step with no fields beyond the shared id, expiry time and
 * back-stack flag.
 */
package ru.evtatia.sdk.auth.account.model

import com.google.gson.annotations.SerializedName
import org.threeten.bp.OffsetDateTime

data class ChangeEmailSetEmail(
    @SerializedName(value = "id") override val id: String,
    @SerializedName("expireAt") override val expireAt: OffsetDateTime,
    @SerializedName("addToBackStack") override val addToBackStack: Boolean
) : ChangeEmailProcess()
