/*
 * Models a migration step that carries a ProcessError along with the shared id, expiry and
 * back-stack flag, each field bound by Gson to the JSON key of the same name.
 */
package ru.evtatia.sdk.auth.migration.model

import com.google.gson.annotations.SerializedName
import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.model.ProcessError

data class MigrationProcessFailure(
    @SerializedName("id")
    override val id: String,
    @SerializedName("expireAt")
    override val expireAt: OffsetDateTime,
    @SerializedName("addToBackStack")
    override val addToBackStack: Boolean,
    @SerializedName("error")
    val error: ProcessError
) : MigrationProcess()
