/*
 * Carries the password-setting enrollment step, mapped by Gson from JSON; if the isEmailSet key is
 * absent, Gson leaves that flag false.
 */
package ru.evtatia.sdk.auth.enrollment.model

import com.google.gson.annotations.SerializedName
import org.threeten.bp.OffsetDateTime

internal data class EnrollmentProcessSetPassword(
    @SerializedName("id") override val id: String,
    @SerializedName("expireAt") override val expireAt: OffsetDateTime,
    @SerializedName("addToBackStack") override val addToBackStack: Boolean,
    @SerializedName("isEmailSet") val isEmailSet: Boolean
) : EnrollmentProcess()
