/*
 * Email-confirmation enrollment step: beside the overridden Process members it holds the email,
 * the validUntil and nextResendFrom times, secretLength and attemptsLeft.
 */
package ru.evtatia.sdk.auth.enrollment.model

import com.google.gson.annotations.SerializedName
import org.threeten.bp.OffsetDateTime

/**
 * Here attemptsLeft comes before email, unlike the phone step, so positional constructor calls and
 * componentN destructuring must follow this order.
 */
data class EnrollmentProcessConfirmEmail(
        @SerializedName("id") override val id: String,
        @SerializedName("expireAt") override val expireAt: OffsetDateTime,
        @SerializedName("addToBackStack") override val addToBackStack: Boolean,
        @SerializedName("validUntil") val validUntil: OffsetDateTime,
        @SerializedName("nextResendFrom") val nextResendFrom: OffsetDateTime,
        @SerializedName("secretLength") val secretLength: Int,
        @SerializedName("attemptsLeft") val attemptsLeft: Int,
        @SerializedName("email") val email: String
) : EnrollmentProcess()
