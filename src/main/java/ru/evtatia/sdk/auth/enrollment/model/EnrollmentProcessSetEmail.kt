/*
 * Carries the email-setting enrollment step, mapped by Gson from JSON, where a nullable
 * prefilledEmail means the step may come with no starting value.
 */
package ru.evtatia.sdk.auth.enrollment.model

import com.google.gson.annotations.SerializedName
import org.threeten.bp.OffsetDateTime

internal data class EnrollmentProcessSetEmail(
    @SerializedName("id") override val id: String,
    @SerializedName("expireAt") override val expireAt: OffsetDateTime,
    @SerializedName("addToBackStack") override val addToBackStack: Boolean,
    @SerializedName("prefilledEmail") val prefilledEmail: String?
) : EnrollmentProcess()
