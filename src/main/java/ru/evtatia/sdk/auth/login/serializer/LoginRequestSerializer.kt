/*
 * Serializes a login request as the identifier, enrollment or OAuth subtype that its type field
 * names.
 */
package ru.evtatia.sdk.auth.login.serializer

import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import ru.evtatia.sdk.auth.login.method.LoginRequest
import ru.evtatia.sdk.auth.login.method.LoginIdentifierRequest
import ru.evtatia.sdk.auth.login.method.LoginEnrollmentRequest
import ru.evtatia.sdk.auth.login.method.LoginOauthRequest

internal class LoginRequestSerializer : JsonSerializer<LoginRequest> {

    // Serializes the request as its concrete subtype, chosen by its type
    override fun serialize(
        src: LoginRequest,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
        // For example, a request with type OAUTH must be a LoginOauthRequest, or the cast throws
        // ClassCastException. The when covers all three Type values without else, so a fourth
        // value needs its own branch.
        return when (src.type) {
            LoginRequest.Type.IDENTIFIER -> context.serialize(src as LoginIdentifierRequest)
            LoginRequest.Type.ENROLLMENT -> context.serialize(src as LoginEnrollmentRequest)
            LoginRequest.Type.OAUTH -> context.serialize(src as LoginOauthRequest)
        }
    }
}
