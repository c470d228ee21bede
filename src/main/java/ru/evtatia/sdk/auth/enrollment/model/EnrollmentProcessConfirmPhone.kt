/*
 * Phone-confirmation enrollment step: beside the overridden Process members it holds the phone,
 * the validUntil and nextResendFrom times, secretLength and attemptsLeft.
 */
package ru.evtatia.sdk.auth.enrollment.model

import com.google.gson.annotations.SerializedName
import org.threeten.bp.OffsetDateTime

/**
 * Here phone comes before attemptsLeft, unlike the email step, so positional constructor calls and
 * componentN destructuring must follow this order.
 */
data class EnrollmentProcessConfirmPhone(
        @SerializedName("id") override val id: String,
        @SerializedName("expireAt") override val expireAt: OffsetDateTime,
        @SerializedName("addToBackStack") override val addToBackStack: Boolean,
        @SerializedName("validUntil") val validUntil: OffsetDateTime,
        @SerializedName("nextResendFrom") val nextResendFrom: OffsetDateTime,
        @SerializedName("secretLength") val secretLength: Int,
        @SerializedName("phone") val phone: String,
        @SerializedName("attemptsLeft") val attemptsLeft: Int
) : EnrollmentProcess()
