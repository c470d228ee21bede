/*
 * Login state, read from JSON by Gson through the serialized names, that carries the ProcessError
 * reported for the process.
 */
package ru.evtatia.sdk.auth.login.model

import com.google.gson.annotations.SerializedName
import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.model.ProcessError

/**
 * error is declared non-null, unlike the optional fields of the other steps.
 */
internal data class LoginProcessFailure(
    @SerializedName("id")
    override val id: String,
    @SerializedName("expireAt")
    override val expireAt: OffsetDateTime,
    @SerializedName("addToBackStack")
    override val addToBackStack: Boolean,
    @SerializedName("error")
    val error: ProcessError,
) : LoginProcess()
