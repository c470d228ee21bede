package ru.evtatia.sdk.auth.account.passwordChange.model

import com.google.gson.annotations.SerializedName

/**
 * The "step" member of a password-change answer: only the step the process has a class for; a
 * value not listed here reads as null, which the process deserializer rejects with
 * UpdateRequiredException.
 */
enum class Step {
    /**
     * Gson matches this name exactly, case included.
     */
    @SerializedName("ConfirmEmail")
    CONFIRM_EMAIL
}
