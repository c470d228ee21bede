/*
 * Recovery step that lists the accounts to choose from, alongside the step fields every subclass
 * overrides.
 */
package ru.evtatia.sdk.auth.passwordRecovery.model

import com.google.gson.annotations.SerializedName
import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.model.Account

/**
 * Each property reads the JSON key given in its SerializedName, so renaming a property leaves the
 * wire format unchanged.
 */
data class PasswordRecoveryProcessChooseAccount(
    @SerializedName("id")
    override val id: String,
    @SerializedName("expireAt")
    override val expireAt: OffsetDateTime,
    @SerializedName("addToBackStack")
    override val addToBackStack: Boolean,
    @SerializedName("accounts")
    val accounts: List<Account>
) : PasswordRecoveryProcess()
