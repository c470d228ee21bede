/*
 * Login step model for confirming an email address with a code: it holds the address, the expected
 * code length, the attempts left, and the times when the code expires and resending is allowed.
 */
package ru.evtatia.sdk.auth.login.model

import com.google.gson.annotations.SerializedName
import org.threeten.bp.OffsetDateTime

/**
 * Both timestamps keep their UTC offset.
 */
data class LoginProcessConfirmEmail(
    @SerializedName("id") override val id: String,
    @SerializedName("expireAt") override val expireAt: OffsetDateTime,
    @SerializedName("addToBackStack") override val addToBackStack: Boolean,
    @SerializedName("validUntil") val validUntil: OffsetDateTime,
    @SerializedName("nextResendFrom") val nextResendFrom: OffsetDateTime,
    @SerializedName("secretLength") val secretLength: Int,
    @SerializedName("attemptsLeft") val attemptsLeft: Int,
    @SerializedName("email") val email: String
) : LoginProcess()
