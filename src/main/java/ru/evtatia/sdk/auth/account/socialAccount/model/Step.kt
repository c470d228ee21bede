package ru.evtatia.sdk.auth.account.socialAccount.model

import com.google.gson.annotations.SerializedName

/**
 * The "step" member of a social-account process answer; a value not listed here reads as null,
 * which the process deserializer rejects with UpdateRequiredException.
 */
enum class Step {
    @SerializedName("Failure")
    FAILURE,
    /**
     * ConnectSocialAccountProcessDeserializer maps SUCCESS and FAILURE to their own classes.
     */
    @SerializedName("Success")
    SUCCESS
}
