/*
 * Sends a confirm-phone resend reply to its error or success class according to whether an error
 * member is present. The whole object, not just that member, is then deserialized by the Gson
 * context into the chosen class, so both subtypes see every field.
 */
package ru.evtatia.sdk.auth.enrollment.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentConfirmPhoneResendErrorResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentConfirmPhoneResendResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentConfirmPhoneResendSuccessResponse
import java.lang.reflect.Type

/**
 * Presence of this key alone marks an error reply; its content does not affect the choice.
 */
private const val MEMBER_ERROR = "error"

internal class ConfirmPhoneResendDeserializer : JsonDeserializer<EnrollmentConfirmPhoneResendResponse> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext)
            : EnrollmentConfirmPhoneResendResponse {
        // A present key wins even when its value is null or empty, while an object lacking it,
        // such as {}, is bound as a success; a non-object element throws here.
        return if (json.asJsonObject.has(MEMBER_ERROR)) {
            context.deserialize(json, EnrollmentConfirmPhoneResendErrorResponse::class.java)
        } else {
            context.deserialize(json, EnrollmentConfirmPhoneResendSuccessResponse::class.java)
        }
    }
}
