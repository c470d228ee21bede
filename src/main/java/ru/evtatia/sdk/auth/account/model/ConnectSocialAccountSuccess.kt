/*
 * Holds a successful social-account connection result: the shared process fields plus the
 * connected UserAccount, each read from its annotated JSON key.
 */
package ru.evtatia.sdk.auth.account.model

import com.google.gson.annotations.SerializedName
import org.threeten.bp.OffsetDateTime

data class ConnectSocialAccountSuccess(
    @SerializedName("id") override val id: String,
    @SerializedName("expireAt") override val expireAt: OffsetDateTime,
    @SerializedName("addToBackStack") override val addToBackStack: Boolean,
    @SerializedName("account") val account: UserAccount
) : ConnectSocialAccountProcess()
