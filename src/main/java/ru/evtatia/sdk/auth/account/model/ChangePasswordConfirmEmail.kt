/*
 * Gson model for a password-change step that adds two timestamps, two integer counts and an email
 * string to the shared id, expiry and back-stack fields, each bound to its JSON key by
 * @SerializedName.
 */
package ru.evtatia.sdk.auth.account.model

import com.google.gson.annotations.SerializedName
import org.threeten.bp.OffsetDateTime

data class ChangePasswordConfirmEmail(
    @SerializedName(value = "id") override val id: String,
    @SerializedName("expireAt") override val expireAt: OffsetDateTime,
    @SerializedName("addToBackStack") override val addToBackStack: Boolean,
    @SerializedName(value = "validUntil") val validUntil: OffsetDateTime,
    @SerializedName(value = "nextResendFrom") val nextResendFrom: OffsetDateTime,
    @SerializedName(value = "secretLength") val secretLength: Int,
    @SerializedName(value = "attemptsLeft") val attemptsLeft: Int,
    @SerializedName(value = "email") val email: String
) : ChangePasswordProcess()
