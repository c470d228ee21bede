/*
 * Writes any MigrationRequest to JSON by handing it back to the Gson context as the subclass its
 * type value names: LOGIN, ENROLLMENT or SOFT.
 */
package ru.evtatia.sdk.auth.migration.serializer

import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import ru.evtatia.sdk.auth.migration.method.MigrationEnrollmentRequest
import ru.evtatia.sdk.auth.migration.method.MigrationLoginRequest
import ru.evtatia.sdk.auth.migration.method.MigrationRequest
import ru.evtatia.sdk.auth.migration.method.MigrationSoffRequest

internal class MigrationRequestSerializer : JsonSerializer<MigrationRequest> {

    // Serializes the request as its concrete subtype, chosen by its type
    override fun serialize(
        src: MigrationRequest,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
        // The when covers the enum with no else branch, so adding a Type constant stops
        // compilation until a branch exists here.
        return when (src.type) {
            // Each cast is checked at runtime, so a request whose type disagrees with its class
            // throws ClassCastException.
            MigrationRequest.Type.LOGIN -> context.serialize(src as MigrationLoginRequest)
            MigrationRequest.Type.ENROLLMENT -> context.serialize(src as MigrationEnrollmentRequest)
            MigrationRequest.Type.SOFT -> context.serialize(src as MigrationSoffRequest)
        }
    }
}
