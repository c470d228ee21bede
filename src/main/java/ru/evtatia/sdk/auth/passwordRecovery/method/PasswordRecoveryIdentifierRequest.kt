package ru.evtatia.sdk.auth.passwordRecovery.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.Origin

/**
 * Represents request for ApiMethodIdentifierPasswordRecovery method.
 *
 * @property origin identifier value, [Origin]
 * @constructor Creates an instance of a PasswordRecoveryIdentifierRequest
 */
data class PasswordRecoveryIdentifierRequest(
    @SerializedName("origin")
    val origin: Origin
) : PasswordRecoveryRequest(PasswordRecoveryRequest.Type.IDENTIFIER)
