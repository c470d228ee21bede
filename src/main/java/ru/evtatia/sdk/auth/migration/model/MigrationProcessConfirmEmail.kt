package ru.evtatia.sdk.auth.migration.model

import com.google.gson.annotations.SerializedName
import org.threeten.bp.OffsetDateTime

/**
 * Email confirmation step with the same timing and attempt fields as MigrationProcessConfirmPhone.
 */
data class MigrationProcessConfirmEmail(
    @SerializedName("id") override val id: String,
    @SerializedName("expireAt") override val expireAt: OffsetDateTime,
    @SerializedName("addToBackStack") override val addToBackStack: Boolean,
    @SerializedName("validUntil") val validUntil: OffsetDateTime,
    @SerializedName("nextResendFrom") val nextResendFrom: OffsetDateTime,
    @SerializedName("secretLength") val secretLength: Int,
    @SerializedName("email") val email: String,
    @SerializedName("attemptsLeft") val attemptsLeft: Int
) : MigrationProcess()
