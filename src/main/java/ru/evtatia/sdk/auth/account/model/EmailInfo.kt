/*
 * Carries an optional email title and whether it can be changed; @Parcelize generates its Parcel
 * code.
 */
package ru.evtatia.sdk.auth.account.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class EmailInfo(
    @SerializedName("title") val title: String?,
    @SerializedName("modifiable") val modifiable: Boolean
) : Parcelable
