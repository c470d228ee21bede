package ru.evtatia.sdk.auth.passwordRecovery.method

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.passwordRecovery.serializer.PasswordRecoveryRequestSerializer

/**
 * Represents request for ApiMethodIdentifierPasswordRecovery method.
 *
 * @property type type of request, [Type]
 * @constructor Creates an instance of a PasswordRecoveryRequest
 */
@JsonAdapter(PasswordRecoveryRequestSerializer::class)
sealed class PasswordRecoveryRequest(
    @SerializedName("type")
    val type: Type,
) {

    /**
     * Types of PasswordRecoveryRequest.
     */
    enum class Type {
        /**
         * Password recovery request with origin parameter
         */
        @SerializedName("Identifier")
        IDENTIFIER
    }
}
