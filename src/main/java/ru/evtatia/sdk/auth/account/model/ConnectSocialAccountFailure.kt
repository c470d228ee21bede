/*
 * Holds a failed social-account connection result: Gson fills the shared process fields and the
 * ProcessError from the JSON keys named in each annotation.
 */
package ru.evtatia.sdk.auth.account.model

import com.google.gson.annotations.SerializedName
import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.model.ProcessError

data class ConnectSocialAccountFailure(
    @SerializedName("id") override val id: String,
    @SerializedName("expireAt") override val expireAt: OffsetDateTime,
    @SerializedName("addToBackStack") override val addToBackStack: Boolean,
    @SerializedName("error") val error: ProcessError
) : ConnectSocialAccountProcess()
