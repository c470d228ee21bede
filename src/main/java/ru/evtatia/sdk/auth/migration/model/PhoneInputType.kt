/*
 * Holds a phone input in two optional forms, a suggestion and a raw value, for Gson mapping.
 */
package ru.evtatia.sdk.auth.migration.model

import com.google.gson.annotations.SerializedName

data class PhoneInputType(
    @SerializedName(value = "suggestion")
    val suggestion: PhoneInputSuggestions?,
    @SerializedName(value = "raw")
    val raw: PhoneInputRaw?
)
