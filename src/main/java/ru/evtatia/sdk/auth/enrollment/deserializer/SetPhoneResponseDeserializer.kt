/*
 * Gives Gson the concrete set-phone response class for a reply: the error class when an error key
 * is present, otherwise the success class. Binding of fields is left to the context.
 */
package ru.evtatia.sdk.auth.enrollment.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSetPhoneErrorResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSetPhoneResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSetPhoneSuccessResponse
import java.lang.reflect.Type

/**
 * Only the key's presence counts; its value is never read here.
 */
private const val MEMBER_ERROR = "error"

internal class SetPhoneResponseDeserializer : JsonDeserializer<EnrollmentSetPhoneResponse> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext)
            : EnrollmentSetPhoneResponse {
        // An object lacking the key, even an empty {}, is bound as success, and a JSON array or
        // primitive makes asJsonObject throw.
        return if (json.asJsonObject.has(MEMBER_ERROR)) {
            context.deserialize(json, EnrollmentSetPhoneErrorResponse::class.java)
        } else {
            context.deserialize(json, EnrollmentSetPhoneSuccessResponse::class.java)
        }
    }
}
