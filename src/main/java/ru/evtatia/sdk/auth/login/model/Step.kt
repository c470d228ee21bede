package ru.evtatia.sdk.auth.login.model

import com.google.gson.annotations.SerializedName

/**
 * The "step" member of a process answer. Wire names follow the PascalCase the other wire
 * enums use; a value not listed here reads as null, which the process deserializer rejects with
 * UpdateRequiredException.
 */
enum class Step {
    @SerializedName("EnterIdentifier")
    ENTER_IDENTIFIER,
    @SerializedName("EnterOauthCode")
    ENTER_OAUTH_CODE,
    @SerializedName("ConfirmPhone")
    CONFIRM_PHONE,
    @SerializedName("ConfirmEmail")
    CONFIRM_EMAIL,
    @SerializedName("ChooseAccount")
    CHOOSE_ACCOUNT,
    @SerializedName("EnterPassword")
    ENTER_PASSWORD,
    @SerializedName("AcquireAuthorization")
    ACQUIRE_AUTHORIZATION,
    /**
     * As in enrollment, the final steps carry the process prefix; a bare "Failure" or "Success"
     * reads as null.
     */
    @SerializedName("LoginFailure")
    LOGIN_FAILURE,
    @SerializedName("LoginSuccess")
    LOGIN_SUCCESS
}
