/*
 * Success form of LoginResponse, which carries the LoginProcess together with a tmxSessionId.
 */
package ru.evtatia.sdk.auth.login.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.login.model.LoginProcess

/**
 * The type declares tmxSessionId as nullable, so the response may come without it.
 */
internal data class LoginSuccessResponse(
    @SerializedName("process")
    val process: LoginProcess,
    @SerializedName("tmxSessionId")
    val tmxSessionId: String?
) : LoginResponse()
