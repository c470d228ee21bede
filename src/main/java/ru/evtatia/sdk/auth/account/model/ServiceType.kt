package ru.evtatia.sdk.auth.account.model

import com.google.gson.annotations.SerializedName

/**
 * A service linked to the account; the same providers as OauthServiceProvider.
 */
enum class ServiceType {
    /**
     * Matching is case-sensitive, so "sber" reads as null and not as SBER.
     */
    @SerializedName("Sber")
    SBER,
    @SerializedName("Apple")
    APPLE
}
