/*
 * Enrollment step holding only the three Process members it overrides (id, expireAt and
 * addToBackStack), each mapped to the JSON key of the same name.
 */
package ru.evtatia.sdk.auth.enrollment.model

import com.google.gson.annotations.SerializedName
import org.threeten.bp.OffsetDateTime

data class EnrollmentProcessAcquireAuthorization(
        @SerializedName("id") override val id: String,
        @SerializedName("expireAt") override val expireAt: OffsetDateTime,
        @SerializedName("addToBackStack") override val addToBackStack: Boolean
) : EnrollmentProcess()
