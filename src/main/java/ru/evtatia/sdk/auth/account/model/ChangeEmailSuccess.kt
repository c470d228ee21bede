/*
 * Gson model for the successful email-change step: it adds the UserAccount read from the "account"
 * key to the shared id, expiry and back-stack fields.
 */
package ru.evtatia.sdk.auth.account.model

import com.google.gson.annotations.SerializedName
import org.threeten.bp.OffsetDateTime

data class ChangeEmailSuccess(
    @SerializedName(value = "id") override val id: String,
    @SerializedName("expireAt") override val expireAt: OffsetDateTime,
    @SerializedName("addToBackStack") override val addToBackStack: Boolean,
    @SerializedName(value = "account") val account: UserAccount
) : ChangeEmailProcess()
