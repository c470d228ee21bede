/*
 * Picks the response variant for a JSON reply by whether the top-level object has an "error" key,
 * then lets Gson's context build the chosen concrete class from the same JSON.
 */
package ru.evtatia.sdk.auth.enrollment.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSuggestAccountContinueErrorResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSuggestAccountContinueResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSuggestAccountContinueSuccessResponse
import java.lang.reflect.Type

internal class SuggestAccountContinueResponseDeserializer :
    JsonDeserializer<EnrollmentSuggestAccountContinueResponse> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): EnrollmentSuggestAccountContinueResponse {
        // Only the key's presence counts, so {"error": null} still selects the error variant and
        // {} selects success; asJsonObject throws IllegalStateException for non-object JSON.
        return if (json.asJsonObject.has(MEMBER_ERROR)) {
            context.deserialize(json, EnrollmentSuggestAccountContinueErrorResponse::class.java)
        } else {
            context.deserialize(json, EnrollmentSuggestAccountContinueSuccessResponse::class.java)
        }
    }
}

private const val MEMBER_ERROR = "error"
