/*
 * Gson serializer that writes a PasswordRecoveryRequest through its concrete subtype, so the
 * subtype's own fields reach the JSON.
 */
package ru.evtatia.sdk.auth.passwordRecovery.serializer

import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryRequest
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryIdentifierRequest

internal class PasswordRecoveryRequestSerializer : JsonSerializer<PasswordRecoveryRequest> {

    // Serializes the request as its concrete subtype, chosen by its type
    override fun serialize(
        src: PasswordRecoveryRequest,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
        return when (src.type) {
            // The cast relies on a request of type IDENTIFIER being a
            // PasswordRecoveryIdentifierRequest, and a request that is not one throws
            // ClassCastException.
            PasswordRecoveryRequest.Type.IDENTIFIER -> context.serialize(src as PasswordRecoveryIdentifierRequest)
        }
    }
}
