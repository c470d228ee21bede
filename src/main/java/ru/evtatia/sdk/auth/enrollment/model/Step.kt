package ru.evtatia.sdk.auth.enrollment.model

import com.google.gson.annotations.SerializedName

/**
 * The "step" member of a process answer. Wire names follow the PascalCase the other wire
 * enums use; a value not listed here reads as null, which the process deserializer rejects with
 * UpdateRequiredException.
 */
enum class Step {
    @SerializedName("SetPhone")
    SET_PHONE,
    @SerializedName("ConfirmPhone")
    CONFIRM_PHONE,
    @SerializedName("SetPassword")
    SET_PASSWORD,
    @SerializedName("SuggestAccount")
    SUGGEST_ACCOUNT,
    @SerializedName("SetEmail")
    SET_EMAIL,
    @SerializedName("ConfirmEmail")
    CONFIRM_EMAIL,
    @SerializedName("AcquireAuthorization")
    ACQUIRE_AUTHORIZATION,
    /**
     * The final steps carry the process prefix (EnrollmentFailure, EnrollmentSuccess), unlike the
     * bare Failure and Success of the phone and social-account steps.
     */
    @SerializedName("EnrollmentFailure")
    ENROLLMENT_FAILURE,
    @SerializedName("EnrollmentSuccess")
    ENROLLMENT_SUCCESS
}
