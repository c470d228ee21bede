package ru.evtatia.sdk.auth.account.emailChange.model

import com.google.gson.annotations.SerializedName

/**
 * The "step" member of a process answer. Wire names follow the PascalCase the other wire
 * enums use; a value not listed here reads as null, which the process deserializer rejects with
 * UpdateRequiredException.
 */
enum class Step {
    /**
     * Gson matches these wire names exactly and case-sensitively. The Kotlin constant names never
     * go on the wire.
     */
    @SerializedName("EnterPassword")
    ENTER_PASSWORD,
    @SerializedName("SetEmail")
    SET_EMAIL,
    @SerializedName("ConfirmEmail")
    CONFIRM_EMAIL,
    @SerializedName("ConfirmPhone")
    CONFIRM_PHONE,
    @SerializedName("Failure")
    FAILURE,
    @SerializedName("Success")
    SUCCESS
}
