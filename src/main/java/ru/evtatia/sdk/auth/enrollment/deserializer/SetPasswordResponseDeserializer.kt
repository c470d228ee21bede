/*
 * Splits a set-password reply into its error or success class by testing for an error member, then
 * asks the Gson context to bind the full JSON object into that class.
 */
package ru.evtatia.sdk.auth.enrollment.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSetPasswordErrorResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSetPasswordResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSetPasswordSuccessResponse
import java.lang.reflect.Type

/**
 * Key tested only for presence, whatever its value, even null.
 */
private const val MEMBER_ERROR = "error"

internal class SetPasswordDeserializer : JsonDeserializer<EnrollmentSetPasswordResponse> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext)
            : EnrollmentSetPasswordResponse {
        // Both branches pass the same element, so fields shared by the two shapes are read by each
        // class from one tree; a non-object element throws before either branch.
        return if (json.asJsonObject.has(MEMBER_ERROR)) {
            context.deserialize(json, EnrollmentSetPasswordErrorResponse::class.java)
        } else {
            context.deserialize(json, EnrollmentSetPasswordSuccessResponse::class.java)
        }
    }
}
