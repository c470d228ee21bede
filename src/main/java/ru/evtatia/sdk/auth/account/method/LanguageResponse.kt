/*
 * Holds the account record that Gson maps from a JSON reply: a uid string, one info object per
 * profile attribute and a list of services. Each JSON key matches its property name through
 * SerializedName.
 */
package ru.evtatia.sdk.auth.account.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.account.model.AvatarInfo
import ru.evtatia.sdk.auth.account.model.DisplayNameInfo
import ru.evtatia.sdk.auth.account.model.EmailInfo
import ru.evtatia.sdk.auth.account.model.LanguageInfo
import ru.evtatia.sdk.auth.account.model.PasswordInfo
import ru.evtatia.sdk.auth.account.model.PhoneInfo
import ru.evtatia.sdk.auth.account.model.Service

/**
 * Every property is declared non-null, but Gson fills fields by reflection, so a key missing from
 * the JSON can still leave one null at runtime.
 */
data class LanguageResponse(
        @SerializedName("uid") val uid: String,
        @SerializedName("email") val email: EmailInfo,
        @SerializedName("phone") val phone: PhoneInfo,
        @SerializedName("displayName") val displayName: DisplayNameInfo,
        @SerializedName("password") val password: PasswordInfo,
        @SerializedName("avatar") val avatar: AvatarInfo,
        @SerializedName("language") val language: LanguageInfo,
        @SerializedName("services") val services: List<Service>
)
