/*
 * Models a password-setting migration step whose one field of its own, the Boolean isEmailSet, is
 * read by Gson from the JSON key of that name.
 */
package ru.evtatia.sdk.auth.migration.model

import com.google.gson.annotations.SerializedName
import org.threeten.bp.OffsetDateTime

data class MigrationProcessSetPassword(
    @SerializedName("id")
    override val id: String,
    @SerializedName("expireAt")
    override val expireAt: OffsetDateTime,
    @SerializedName("addToBackStack")
    override val addToBackStack: Boolean,
    @SerializedName("isEmailSet")
    val isEmailSet: Boolean
) : MigrationProcess()
