/*
 * Models a migration step that holds only the overridden id, expireAt and addToBackStack, so its
 * class alone sets it apart from the other steps.
 */
package ru.evtatia.sdk.auth.migration.model

import com.google.gson.annotations.SerializedName
import org.threeten.bp.OffsetDateTime

data class MigrationProcessSetYandexToken(
    @SerializedName("id")
    override val id: String,
    @SerializedName("expireAt")
    override val expireAt: OffsetDateTime,
    @SerializedName("addToBackStack")
    override val addToBackStack: Boolean
) : MigrationProcess()
