package ru.evtatia.sdk.auth.login.method

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.login.serializer.LoginRequestSerializer

/**
 * Request to start login process.
 * @param type type of authentication methods for which specify data.
 */
@JsonAdapter(LoginRequestSerializer::class)
sealed class LoginRequest(
    @SerializedName("type")
    val type: Type
) {
    /**
     * Type of authentication methods for which specify data.
     *
     * @param IDENTIFIER - passing an identifier to login in next step
     * @param ENROLLMENT - passing an request id (enrollment method) to login in next step
     * @param OAUTH - passing an request (oauth method) to login in next step
     */
    enum class Type {
        /**
         * These serialized names are the wire values of the type field, so renaming an enum
         * constant is safe but changing a name changes the request.
         */
        @SerializedName("Identifier")
        IDENTIFIER,

        @SerializedName("Enrollment")
        ENROLLMENT,

        @SerializedName("Oauth")
        OAUTH
    }
}
