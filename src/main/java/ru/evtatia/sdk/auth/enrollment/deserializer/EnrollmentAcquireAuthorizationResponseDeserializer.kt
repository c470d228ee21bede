/*
 * Decides whether an acquire-authorization reply is an error or a success by looking for an error
 * member at the top level of the JSON object. The unchanged element is then deserialized by the
 * Gson context into the matching concrete class, which binds all the fields.
 */
package ru.evtatia.sdk.auth.enrollment.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentAcquireAuthorizationErrorResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentAcquireAuthorizationResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentAcquireAuthorizationSuccessResponse
import java.lang.reflect.Type

/**
 * Top-level key whose presence, regardless of value, selects the error subtype.
 */
private const val MEMBER_ERROR = "error"

internal class EnrollmentAcquireAuthorizationResponseDeserializer : JsonDeserializer<EnrollmentAcquireAuthorizationResponse> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext)
            : EnrollmentAcquireAuthorizationResponse {
        // Only the top level is searched, so an error nested inside another member does not count;
        // a JSON array or primitive makes asJsonObject throw rather than reaching either branch.
        return if (json.asJsonObject.has(MEMBER_ERROR)) {
            context.deserialize(json, EnrollmentAcquireAuthorizationErrorResponse::class.java)
        } else {
            context.deserialize(json, EnrollmentAcquireAuthorizationSuccessResponse::class.java)
        }
    }
}
