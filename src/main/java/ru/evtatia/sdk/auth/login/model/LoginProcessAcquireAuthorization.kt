/*
 * Login step model that carries the step id, expiry time and back-stack flag required by Process,
 * plus application info.
 */
package ru.evtatia.sdk.auth.login.model

import com.google.gson.annotations.SerializedName
import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.model.ApplicationInfo

/**
 * applicationInfo is nullable, so readers must handle a step without it.
 */
data class LoginProcessAcquireAuthorization(
    @SerializedName("id") override val id: String,
    @SerializedName("expireAt") override val expireAt: OffsetDateTime,
    @SerializedName("addToBackStack") override val addToBackStack: Boolean,
    @SerializedName("applicationInfo") val applicationInfo: ApplicationInfo?
) : LoginProcess()
