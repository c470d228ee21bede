package ru.evtatia.sdk.auth.account.model

import com.google.gson.annotations.SerializedName
import org.threeten.bp.OffsetDateTime

/**
 * Confirmation of the new phone with a code, with the same timing and attempt fields as
 * ChangeEmailConfirmPhone.
 */
data class ChangePhoneConfirmPhone(
    @SerializedName("id") override val id: String,
    @SerializedName("expireAt") override val expireAt: OffsetDateTime,
    @SerializedName("addToBackStack") override val addToBackStack: Boolean,
    @SerializedName("validUntil") val validUntil: OffsetDateTime,
    @SerializedName("nextResendFrom") val nextResendFrom: OffsetDateTime,
    @SerializedName("secretLength") val secretLength: Int,
    @SerializedName("attemptsLeft") val attemptsLeft: Int,
    @SerializedName("phone") val phone: String
) : ChangePhoneProcess()
