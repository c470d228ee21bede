/*
 * Reads a confirm-phone response as its error form when the object has an "error" member, and as
 * its success form otherwise. In both cases the Gson context deserializes the full object into the
 * chosen type.
 */
package ru.evtatia.sdk.auth.account.phoneChange.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ru.evtatia.sdk.auth.account.phoneChange.method.PhoneChangeConfirmPhoneErrorResponse
import ru.evtatia.sdk.auth.account.phoneChange.method.PhoneChangeConfirmPhoneResponse
import ru.evtatia.sdk.auth.account.phoneChange.method.PhoneChangeConfirmPhoneSuccessResponse
import java.lang.reflect.Type

private const val MEMBER_ERROR = "error"

internal class ConfirmPhoneResponseDeserializer : JsonDeserializer<PhoneChangeConfirmPhoneResponse> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): PhoneChangeConfirmPhoneResponse {
        // The member's value is never inspected, so even {"error": null} routes to the error
        // class. asJsonObject throws when the element is an array or a primitive.
        return if (json.asJsonObject.has(MEMBER_ERROR)) {
            context.deserialize(json, PhoneChangeConfirmPhoneErrorResponse::class.java)
        } else {
            context.deserialize(json, PhoneChangeConfirmPhoneSuccessResponse::class.java)
        }
    }
}
