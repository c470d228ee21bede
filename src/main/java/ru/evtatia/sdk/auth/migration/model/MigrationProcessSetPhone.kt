/*
 * Models a phone-entry migration step whose one field beyond the MigrationProcess overrides is a
 * PhoneInputType, read by Gson from the "inputType" key.
 */
package ru.evtatia.sdk.auth.migration.model

import com.google.gson.annotations.SerializedName
import org.threeten.bp.OffsetDateTime

data class MigrationProcessSetPhone(
    @SerializedName("id")
    override val id: String,
    @SerializedName("expireAt")
    override val expireAt: OffsetDateTime,
    @SerializedName("addToBackStack")
    override val addToBackStack: Boolean,
    @SerializedName("inputType")
    val inputType: PhoneInputType
) : MigrationProcess()
