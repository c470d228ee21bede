/*
 * Models an email-entry migration step whose one field beyond the MigrationProcess overrides is an
 * EmailInputType, read by Gson from the "inputType" key.
 */
package ru.evtatia.sdk.auth.migration.model

import com.google.gson.annotations.SerializedName
import org.threeten.bp.OffsetDateTime

data class MigrationProcessSetEmail(
    @SerializedName("id")
    override val id: String,
    @SerializedName("expireAt")
    override val expireAt: OffsetDateTime,
    @SerializedName("addToBackStack")
    override val addToBackStack: Boolean,
    @SerializedName("inputType")
    val inputType: EmailInputType
) : MigrationProcess()
