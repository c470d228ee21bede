/*
 * Carries only whether the password can be changed, with no password value at all.
 */
package ru.evtatia.sdk.auth.account.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class PasswordInfo(
    @SerializedName("modifiable") val modifiable: Boolean
) : Parcelable
