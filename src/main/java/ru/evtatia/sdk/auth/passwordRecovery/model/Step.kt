package ru.evtatia.sdk.auth.passwordRecovery.model

import com.google.gson.annotations.SerializedName

/**
 * The "step" member of a process answer. Wire names follow the PascalCase the other wire
 * enums use; a value not listed here reads as null, which the process deserializer rejects with
 * UpdateRequiredException.
 */
enum class Step {
    /**
     * Gson matches these by SerializedName only, so the constant names and their order can change
     * without affecting the wire.
     */
    @SerializedName("EnterPhone")
    ENTER_PHONE,
    @SerializedName("ChooseAccount")
    CHOOSE_ACCOUNT,
    @SerializedName("ConfirmPhone")
    CONFIRM_PHONE,
    @SerializedName("ConfirmEmail")
    CONFIRM_EMAIL,
    @SerializedName("SetPassword")
    SET_PASSWORD,
    @SerializedName("Failure")
    FAILURE,
    @SerializedName("Success")
    SUCCESS
}
