package ru.evtatia.sdk.auth.model

import com.google.gson.annotations.SerializedName

/**
 * An account offered on a choose-account step; the uid is what the choice sends back.
 */
data class Account(
    @SerializedName("uid")
    val uid: String
)
