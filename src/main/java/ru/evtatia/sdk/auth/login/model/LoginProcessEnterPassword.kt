/*
 * Login step, read from JSON by Gson through the serialized names, that asks the user to enter a
 * password.
 */
package ru.evtatia.sdk.auth.login.model

import com.google.gson.annotations.SerializedName
import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.model.Account

/**
 * account is nullable, so this step may arrive with no account attached.
 */
internal data class LoginProcessEnterPassword(
    @SerializedName("id")
    override val id: String,
    @SerializedName("expireAt")
    override val expireAt: OffsetDateTime,
    @SerializedName("addToBackStack")
    override val addToBackStack: Boolean,
    @SerializedName("account")
    val account: Account?,
) : LoginProcess()
