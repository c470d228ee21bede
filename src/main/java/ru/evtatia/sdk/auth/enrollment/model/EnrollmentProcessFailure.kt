/*
 * Holds an enrollment step that ended in error, filled by Gson from the JSON keys named in each
 * annotation.
 */
package ru.evtatia.sdk.auth.enrollment.model

import com.google.gson.annotations.SerializedName
import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.model.ProcessError

/**
 * Gson builds this class without its constructor, so a missing error key can leave error null
 * despite its type.
 */
internal data class EnrollmentProcessFailure(
    @SerializedName("id") override val id: String,
    @SerializedName("expireAt") override val expireAt: OffsetDateTime,
    @SerializedName("addToBackStack") override val addToBackStack: Boolean,
    @SerializedName("error") val error: ProcessError
) : EnrollmentProcess()
