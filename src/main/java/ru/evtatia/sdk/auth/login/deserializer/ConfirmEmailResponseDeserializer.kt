/*
 * Turns a confirm-email reply into its error subtype when an "error" member exists and into its
 * success subtype otherwise. Field mapping is delegated to the Gson context. Input that is not a
 * JSON object makes asJsonObject throw.
 */
package ru.evtatia.sdk.auth.login.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import ru.evtatia.sdk.auth.login.method.LoginConfirmEmailErrorResponse
import ru.evtatia.sdk.auth.login.method.LoginConfirmEmailResponse
import ru.evtatia.sdk.auth.login.method.LoginConfirmEmailSuccessResponse

private const val MEMBER_ERROR = "error"

internal class ConfirmEmailResponseDeserializer : JsonDeserializer<LoginConfirmEmailResponse> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): LoginConfirmEmailResponse {
        // The key check works even when the member's value is empty or null, because only presence
        // matters.
        return if (json.asJsonObject.has(MEMBER_ERROR)) {
            context.deserialize(json, LoginConfirmEmailErrorResponse::class.java)
        } else {
            context.deserialize(json, LoginConfirmEmailSuccessResponse::class.java)
        }
    }
}
