/*
 * Recovery step for confirming an email address, carrying timing limits, the expected secret
 * length, remaining attempts and the address itself.
 */
package ru.evtatia.sdk.auth.passwordRecovery.model

import com.google.gson.annotations.SerializedName
import org.threeten.bp.OffsetDateTime

/**
 * Three properties are OffsetDateTime, so the Gson instance that parses this needs a type adapter
 * registered for that type.
 */
data class PasswordRecoveryProcessConfirmEmail(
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
    @SerializedName("email")
    val email: String
) : PasswordRecoveryProcess()
