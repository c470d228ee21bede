package ru.evtatia.sdk.auth.account.socialAccount.model

import com.google.gson.annotations.SerializedName

/**
 * The outside service an account signs in with or is bound to.
 */
enum class OauthServiceProvider {
    @SerializedName("Sber")
    SBER,
    /**
     * Adding a value stops the serializers' exhaustive when expressions from compiling until each
     * gets a branch.
     */
    @SerializedName("Apple")
    APPLE
}
