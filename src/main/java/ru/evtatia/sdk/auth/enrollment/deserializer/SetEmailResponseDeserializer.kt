/*
 * Chooses between the error and success subtypes of a set-email reply, depending only on whether
 * an error key is present. Gson's context then deserializes the original element into the chosen
 * class.
 */
package ru.evtatia.sdk.auth.enrollment.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSetEmailErrorResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSetEmailResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSetEmailSuccessResponse
import java.lang.reflect.Type

/**
 * Presence of this key is the whole test; its value is not examined here.
 */
private const val MEMBER_ERROR = "error"

internal class SetEmailDeserializer : JsonDeserializer<EnrollmentSetEmailResponse> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext)
            : EnrollmentSetEmailResponse {
        // For example, {"error": "x"} becomes the error class and {} the success class, while a
        // non-object element throws from asJsonObject.
        return if (json.asJsonObject.has(MEMBER_ERROR)) {
            context.deserialize(json, EnrollmentSetEmailErrorResponse::class.java)
        } else {
            context.deserialize(json, EnrollmentSetEmailSuccessResponse::class.java)
        }
    }
}
