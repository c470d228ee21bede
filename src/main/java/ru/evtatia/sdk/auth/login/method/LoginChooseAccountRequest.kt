package ru.evtatia.sdk.auth.login.method

import com.google.gson.annotations.SerializedName

/**
 * The account the user picked on the choose-account step.
 */
internal data class LoginChooseAccountRequest(
    @SerializedName("uid")
    val uid: String
)
