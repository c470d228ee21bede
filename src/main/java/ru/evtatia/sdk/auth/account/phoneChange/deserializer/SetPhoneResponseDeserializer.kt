/*
 * Maps a set-phone response to its error or success class according to whether the object has an
 * "error" member. The Gson context then reads the whole object into that class.
 */
package ru.evtatia.sdk.auth.account.phoneChange.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ru.evtatia.sdk.auth.account.phoneChange.method.PhoneChangeSetPhoneErrorResponse
import ru.evtatia.sdk.auth.account.phoneChange.method.PhoneChangeSetPhoneResponse
import ru.evtatia.sdk.auth.account.phoneChange.method.PhoneChangeSetPhoneSuccessResponse
import java.lang.reflect.Type

private const val MEMBER_ERROR = "error"

internal class SetPhoneResponseDeserializer : JsonDeserializer<PhoneChangeSetPhoneResponse> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): PhoneChangeSetPhoneResponse {
        // Any "error" key, whatever its value, selects the error response, and an object without
        // one is read as success. A non-object element fails in asJsonObject.
        return if (json.asJsonObject.has(MEMBER_ERROR)) {
            context.deserialize(json, PhoneChangeSetPhoneErrorResponse::class.java)
        } else {
            context.deserialize(json, PhoneChangeSetPhoneSuccessResponse::class.java)
        }
    }
}
