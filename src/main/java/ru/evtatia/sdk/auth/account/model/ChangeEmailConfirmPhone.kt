/*
 * Models one ChangeEmailProcess state that carries the phone and its confirmation limits. Gson has
 * no built-in OffsetDateTime support, so parsing its four timestamps needs a type adapter.
 */
package ru.evtatia.sdk.auth.account.model

import com.google.gson.annotations.SerializedName
import org.threeten.bp.OffsetDateTime

/**
 * id, expireAt and addToBackStack override ChangeEmailProcess members; the remaining five are
 * specific to this state.
 */
data class ChangeEmailConfirmPhone(
        @SerializedName("id") override val id: String,
        @SerializedName("expireAt") override val expireAt: OffsetDateTime,
        @SerializedName("addToBackStack") override val addToBackStack: Boolean,
        @SerializedName("validUntil") val validUntil: OffsetDateTime,
        @SerializedName("nextResendFrom") val nextResendFrom: OffsetDateTime,
        @SerializedName("secretLength") val secretLength: Int,
        @SerializedName("attemptsLeft") val attemptsLeft: Int,
        @SerializedName("phone") val phone: String
) : ChangeEmailProcess()
