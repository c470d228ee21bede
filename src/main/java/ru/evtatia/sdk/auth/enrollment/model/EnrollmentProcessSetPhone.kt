/*
 * Carries the phone-setting enrollment step, mapped by Gson from JSON, with the list of country
 * calling codes offered for phone entry and an optional prefilled number that may be null.
 */
package ru.evtatia.sdk.auth.enrollment.model

import com.google.gson.annotations.SerializedName
import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.model.CountryCallingCode

internal data class EnrollmentProcessSetPhone(
    @SerializedName("id") override val id: String,
    @SerializedName("expireAt") override val expireAt: OffsetDateTime,
    @SerializedName("addToBackStack") override val addToBackStack: Boolean,
    @SerializedName("countryCallingCodes") val countryCallingCodes: List<CountryCallingCode>,
    @SerializedName("prefilledPhone") val prefilledPhone: String?
) : EnrollmentProcess()
