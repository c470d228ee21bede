/*
 * Carries the successful enrollment step, mapped by Gson from JSON, with the access token and a
 * social-account binding result that is null when the JSON gives none.
 */
package ru.evtatia.sdk.auth.enrollment.model

import com.google.gson.annotations.SerializedName
import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.account.socialAccount.model.BindSocialAccountResult

internal data class EnrollmentProcessSuccess(
    @SerializedName("id") override val id: String,
    @SerializedName("expireAt") override val expireAt: OffsetDateTime,
    @SerializedName("addToBackStack") override val addToBackStack: Boolean,
    @SerializedName("accessToken") val accessToken: String,
    @SerializedName("bindSocialAccountResult") val bindSocialAccountResult: BindSocialAccountResult?
) : EnrollmentProcess()
