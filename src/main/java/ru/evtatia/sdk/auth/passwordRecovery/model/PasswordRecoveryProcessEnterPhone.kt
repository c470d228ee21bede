/*
 * Recovery step that carries only the id, expiry and back-stack fields, with no payload of its
 * own.
 */
package ru.evtatia.sdk.auth.passwordRecovery.model

import com.google.gson.annotations.SerializedName
import org.threeten.bp.OffsetDateTime

/**
 * As a data class, equals and copy cover just these three properties.
 */
data class PasswordRecoveryProcessEnterPhone(
    @SerializedName("id")
    override val id: String,
    @SerializedName("expireAt")
    override val expireAt: OffsetDateTime,
    @SerializedName("addToBackStack")
    override val addToBackStack: Boolean,
) : PasswordRecoveryProcess()
