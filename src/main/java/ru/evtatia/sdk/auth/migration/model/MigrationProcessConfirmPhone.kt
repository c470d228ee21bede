/*
 * Holds a phone-confirmation migration step as data read by Gson: the three shared
 * MigrationProcess fields plus the phone, the secret length, the attempts left and two timestamps.
 */
package ru.evtatia.sdk.auth.migration.model

import com.google.gson.annotations.SerializedName
import org.threeten.bp.OffsetDateTime

/**
 * Values are kept exactly as parsed, since nothing here orders the two timestamps or bounds the
 * two Int fields.
 */
data class MigrationProcessConfirmPhone(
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
    @SerializedName("phone")
    val phone: String,
    @SerializedName("attemptsLeft")
    val attemptsLeft: Int
) : MigrationProcess()
