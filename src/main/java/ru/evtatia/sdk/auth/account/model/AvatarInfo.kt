/*
 * Parcelable, Gson-mapped avatar holder; url is nullable, so an absent picture parses.
 */
package ru.evtatia.sdk.auth.account.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AvatarInfo(@SerializedName("url") val url: String?) : Parcelable
