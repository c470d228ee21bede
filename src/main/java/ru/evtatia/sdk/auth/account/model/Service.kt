/*
 * Describes a service by type, title and logo URL; Gson does not enforce Kotlin non-null types, so
 * missing keys can leave nulls.
 */
package ru.evtatia.sdk.auth.account.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Service(
    @SerializedName("type") val type: ServiceType,
    @SerializedName("title") val title: String,
    @SerializedName("logoUrl") val logoUrl: String
) : Parcelable
