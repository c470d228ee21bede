/*
 * Maps an enter-identifier reply to its error or success subtype by the presence of an "error"
 * member. The Gson context decodes the fields of the chosen class. The executor's retry loop reads
 * the error subtype produced here. Non-object JSON fails in asJsonObject.
 */
package ru.evtatia.sdk.auth.login.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import ru.evtatia.sdk.auth.login.method.LoginEnterIdentifierErrorResponse
import ru.evtatia.sdk.auth.login.method.LoginEnterIdentifierResponse
import ru.evtatia.sdk.auth.login.method.LoginEnterIdentifierSuccessResponse

private const val MEMBER_ERROR = "error"

internal class EnterIdentifierResponseDeserializer : JsonDeserializer<LoginEnterIdentifierResponse> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): LoginEnterIdentifierResponse {
        // Any reply lacking the key, even an empty object, becomes the success type.
        return if (json.asJsonObject.has(MEMBER_ERROR)) {
            context.deserialize(json, LoginEnterIdentifierErrorResponse::class.java)
        } else {
            context.deserialize(json, LoginEnterIdentifierSuccessResponse::class.java)
        }
    }
}
