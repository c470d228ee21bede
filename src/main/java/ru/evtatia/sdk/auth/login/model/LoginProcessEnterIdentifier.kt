/*
 * Login step, read from JSON by Gson through the serialized names, that asks the user to enter an
 * identifier.
 */
package ru.evtatia.sdk.auth.login.model

import com.google.gson.annotations.SerializedName
import org.threeten.bp.OffsetDateTime

/**
 * migrationInfo is the only optional field here and may be absent or null.
 */
internal data class LoginProcessEnterIdentifier(
    @SerializedName("id")
    override val id: String,
    @SerializedName("expireAt")
    override val expireAt: OffsetDateTime,
    @SerializedName("addToBackStack")
    override val addToBackStack: Boolean,
    @SerializedName("migrationInfo")
    val migrationInfo: String?,
) : LoginProcess()
