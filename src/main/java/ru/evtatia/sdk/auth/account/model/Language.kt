package ru.evtatia.sdk.auth.account.model

import com.google.gson.annotations.SerializedName

/**
 * Interface language of the account, as ISO 639-1 codes; another value reads as null.
 */
enum class Language {
    /**
     * Wire codes are lower case, and matching is case-sensitive, so "RU" reads as null.
     */
    @SerializedName("ru")
    RU,
    @SerializedName("en")
    EN
}
