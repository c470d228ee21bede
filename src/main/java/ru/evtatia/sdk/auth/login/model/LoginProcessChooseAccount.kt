/*
 * Login step model that offers a list of Account entries to pick from, next to the shared id,
 * expiry and back-stack flag.
 */
package ru.evtatia.sdk.auth.login.model

import com.google.gson.annotations.SerializedName
import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.model.Account

/**
 * The accounts list is kept as received, with no size check.
 */
data class LoginProcessChooseAccount(
    @SerializedName("id") override val id: String,
    @SerializedName("expireAt") override val expireAt: OffsetDateTime,
    @SerializedName("addToBackStack") override val addToBackStack: Boolean,
    @SerializedName("accounts") val accounts: List<Account>
) : LoginProcess()
