package ru.evtatia.sdk.auth.passwordRecovery.method

import com.google.gson.annotations.SerializedName

/**
 * The account whose password is recovered, picked on the choose-account step.
 */
internal data class PasswordRecoveryChooseAccountRequest(
    @SerializedName("uid")
    val uid: String
)
