/*
 * Gson model for an email-change step holding only the id, expiry time and back-stack flag common
 * to process steps.
 */
package ru.evtatia.sdk.auth.account.model

import com.google.gson.annotations.SerializedName
import org.threeten.bp.OffsetDateTime

data class ChangeEmailEnterPassword(
    @SerializedName(value = "id") override val id: String,
    @SerializedName("expireAt") override val expireAt: OffsetDateTime,
    @SerializedName("addToBackStack") override val addToBackStack: Boolean
) : ChangeEmailProcess()
