/*
 * Turns a confirm-email reply into either its error or its success subtype, using the presence of
 * an error member as the only signal. The same JSON tree is then passed back to the Gson context
 * with the chosen concrete class.
 */
package ru.evtatia.sdk.auth.enrollment.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentConfirmEmailErrorResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentConfirmEmailResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentConfirmEmailSuccessResponse
import java.lang.reflect.Type

/**
 * Key name tested for presence; the value under it is left for the error class to bind.
 */
private const val MEMBER_ERROR = "error"

internal class ConfirmEmailDeserializer : JsonDeserializer<EnrollmentConfirmEmailResponse> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext)
            : EnrollmentConfirmEmailResponse {
        // Any object without the key, including an empty {}, is treated as success, and a
        // non-object element throws from asJsonObject.
        return if (json.asJsonObject.has(MEMBER_ERROR)) {
            context.deserialize(json, EnrollmentConfirmEmailErrorResponse::class.java)
        } else {
            context.deserialize(json, EnrollmentConfirmEmailSuccessResponse::class.java)
        }
    }
}
