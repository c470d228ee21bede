/*
 * Serializes an enrollment request as its OAuth-login or identifier subtype, picking the branch
 * from the request's type field.
 */
package ru.evtatia.sdk.auth.enrollment.serializer

import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentRequest
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentLoginOauthRequest
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentIdentifierRequest

internal class EnrollmentRequestSerializer : JsonSerializer<EnrollmentRequest> {

    // Serializes the request as its concrete subtype, chosen by its type
    override fun serialize(
        src: EnrollmentRequest,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
        // The when is exhaustive over EnrollmentRequest.Type, so a new type breaks compilation
        // here. A request whose type names the other subtype fails its cast.
        return when (src.type) {
            EnrollmentRequest.Type.LOGIN_OAUTH -> context.serialize(src as EnrollmentLoginOauthRequest)
            EnrollmentRequest.Type.IDENTIFIER -> context.serialize(src as EnrollmentIdentifierRequest)
        }
    }
}
