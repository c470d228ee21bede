/*
 * Picks the concrete response class for a confirm-email resend reply by checking whether the JSON
 * object has an error member. Gson's context then binds the whole unchanged tree into that class,
 * so fields of either shape are read by Gson rather than by this code.
 */
package ru.evtatia.sdk.auth.enrollment.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentConfirmEmailResendErrorResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentConfirmEmailResendResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentConfirmEmailResendSuccessResponse
import java.lang.reflect.Type

/**
 * Only whether this key is present decides the branch; its value is never inspected here.
 */
private const val MEMBER_ERROR = "error"

internal class ConfirmEmailResendDeserializer : JsonDeserializer<EnrollmentConfirmEmailResendResponse> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext)
            : EnrollmentConfirmEmailResendResponse {
        // has() only tests that the key exists, so a body like {"error": null} still goes to the
        // error class; a body that is not a JSON object makes asJsonObject throw before any branch
        // runs.
        return if (json.asJsonObject.has(MEMBER_ERROR)) {
            context.deserialize(json, EnrollmentConfirmEmailResendErrorResponse::class.java)
        } else {
            context.deserialize(json, EnrollmentConfirmEmailResendSuccessResponse::class.java)
        }
    }
}
