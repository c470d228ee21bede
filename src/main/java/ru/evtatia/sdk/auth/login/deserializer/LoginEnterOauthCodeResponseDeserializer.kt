/*
 * Chooses the concrete OAuth-code response type from the shape of the JSON: an object with an
 * "error" member becomes the error response, and anything else becomes the success response, which
 * Gson's context then fills in.
 */
package ru.evtatia.sdk.auth.login.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ru.evtatia.sdk.auth.login.method.LoginEnterOauthCodeErrorResponse
import ru.evtatia.sdk.auth.login.method.LoginEnterOauthCodeResponse
import ru.evtatia.sdk.auth.login.method.LoginEnterOauthCodeSuccessResponse
import java.lang.reflect.Type

private const val MEMBER_ERROR = "error"

internal class LoginEnterOauthCodeResponseDeserializer : JsonDeserializer<LoginEnterOauthCodeResponse> {

    /**
     * asJsonObject is called without a check, so a payload that is not a JSON object throws Gson's
     * IllegalStateException. Only the presence of the key counts, so an explicit "error": null
     * still takes the error branch.
     */
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): LoginEnterOauthCodeResponse =
        if (json.asJsonObject.has(MEMBER_ERROR)) {
            context.deserialize<LoginEnterOauthCodeErrorResponse>(
                json,
                LoginEnterOauthCodeErrorResponse::class.java
            )
        } else {
            context.deserialize<LoginEnterOauthCodeSuccessResponse>(
                json,
                LoginEnterOauthCodeSuccessResponse::class.java
            )
        }
}
