/*
 * Resolves the abstract confirm-phone response into a concrete error or success class, branching
 * on whether the JSON object contains an error key. Field binding is then left to the Gson
 * context, which receives the original element with that concrete class.
 */
package ru.evtatia.sdk.auth.enrollment.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentConfirmPhoneErrorResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentConfirmPhoneResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentConfirmPhoneSuccessResponse
import java.lang.reflect.Type

/**
 * Member looked up by name only; nothing here reads or validates its value.
 */
private const val MEMBER_ERROR = "error"

internal class ConfirmPhoneDeserializer : JsonDeserializer<EnrollmentConfirmPhoneResponse> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext)
            : EnrollmentConfirmPhoneResponse {
        // Keys other than this one play no part in the choice, so an object lacking it is bound as
        // success even if its other fields are missing.
        return if (json.asJsonObject.has(MEMBER_ERROR)) {
            context.deserialize(json, EnrollmentConfirmPhoneErrorResponse::class.java)
        } else {
            context.deserialize(json, EnrollmentConfirmPhoneSuccessResponse::class.java)
        }
    }
}
