/*
 * Splits an acquire-authorization reply into its error or success subtype according to whether the
 * JSON object has an "error" member. The selected concrete class is decoded through the Gson
 * context. asJsonObject throws when the payload is not a JSON object.
 */
package ru.evtatia.sdk.auth.login.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import ru.evtatia.sdk.auth.login.method.LoginAcquireAuthorizationErrorResponse
import ru.evtatia.sdk.auth.login.method.LoginAcquireAuthorizationResponse
import ru.evtatia.sdk.auth.login.method.LoginAcquireAuthorizationSuccessResponse

private const val MEMBER_ERROR = "error"

internal class LoginAcquireAuthorizationResponseDeserializer : JsonDeserializer<LoginAcquireAuthorizationResponse> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): LoginAcquireAuthorizationResponse {
        // Success is chosen only when the key is wholly absent, and the success fields are not
        // checked.
        return if (json.asJsonObject.has(MEMBER_ERROR)) {
            context.deserialize(json, LoginAcquireAuthorizationErrorResponse::class.java)
        } else {
            context.deserialize(json, LoginAcquireAuthorizationSuccessResponse::class.java)
        }
    }
}
