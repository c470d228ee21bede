package ru.evtatia.sdk.auth.passwordRecovery.model

import com.google.gson.annotations.SerializedName
import org.threeten.bp.OffsetDateTime

/**
 * Terminal step of a recovery that ended well, with the access token like the login success step.
 */
internal data class PasswordRecoveryProcessSuccess(
    @SerializedName("id") override val id: String,
    @SerializedName("expireAt") override val expireAt: OffsetDateTime,
    @SerializedName("addToBackStack") override val addToBackStack: Boolean,
    @SerializedName("accessToken") val accessToken: String
) : PasswordRecoveryProcess()
