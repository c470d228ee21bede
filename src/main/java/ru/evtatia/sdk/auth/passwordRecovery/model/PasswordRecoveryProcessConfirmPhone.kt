/*
 * Recovery step for confirming a phone number, carrying the same limits as the email step but with
 * a phone field.
 */
package ru.evtatia.sdk.auth.passwordRecovery.model

import com.google.gson.annotations.SerializedName
import org.threeten.bp.OffsetDateTime

/**
 * secretLength and attemptsLeft are plain Int, so a key missing from the JSON would leave them at
 * zero.
 */
data class PasswordRecoveryProcessConfirmPhone(
    @SerializedName("id")
    override val id: String,
    @SerializedName("expireAt")
    override val expireAt: OffsetDateTime,
    @SerializedName("addToBackStack")
    override val addToBackStack: Boolean,
    @SerializedName("validUntil")
    val validUntil: OffsetDateTime,
    @SerializedName("nextResendFrom")
    val nextResendFrom: OffsetDateTime,
    @SerializedName("secretLength")
    val secretLength: Int,
    @SerializedName("attemptsLeft")
    val attemptsLeft: Int,
    @SerializedName("phone")
    val phone: String
) : PasswordRecoveryProcess()
