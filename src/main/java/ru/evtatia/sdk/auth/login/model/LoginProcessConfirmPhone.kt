/*
 * Login step model for confirming a phone number with a code: it holds the number, the expected
 * code length, the attempts left, and the times when the code expires and resending is allowed.
 */
package ru.evtatia.sdk.auth.login.model

import com.google.gson.annotations.SerializedName
import org.threeten.bp.OffsetDateTime

/**
 * Same fields as the email step, but in a different declared order.
 */
data class LoginProcessConfirmPhone(
    @SerializedName("id") override val id: String,
    @SerializedName("expireAt") override val expireAt: OffsetDateTime,
    @SerializedName("addToBackStack") override val addToBackStack: Boolean,
    @SerializedName("validUntil") val validUntil: OffsetDateTime,
    @SerializedName("nextResendFrom") val nextResendFrom: OffsetDateTime,
    @SerializedName("secretLength") val secretLength: Int,
    @SerializedName("phone") val phone: String,
    @SerializedName("attemptsLeft") val attemptsLeft: Int
) : LoginProcess()
