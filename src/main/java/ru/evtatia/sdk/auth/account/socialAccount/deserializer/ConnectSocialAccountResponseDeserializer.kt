/*
 * Chooses between the error and success forms of a connect-social-account answer by looking for an
 * "error" key in the JSON object, then reads the object as that form.
 */
package ru.evtatia.sdk.auth.account.socialAccount.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import ru.evtatia.sdk.auth.account.socialAccount.method.ConnectSocialAccountErrorResponse
import ru.evtatia.sdk.auth.account.socialAccount.method.ConnectSocialAccountResponse
import ru.evtatia.sdk.auth.account.socialAccount.method.ConnectSocialAccountSuccessResponse

private const val MEMBER_ERROR = "error"

internal class ConnectSocialAccountResponseDeserializer : JsonDeserializer<ConnectSocialAccountResponse> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): ConnectSocialAccountResponse {
        // Presence alone decides, so an "error" set to null still yields
        // ConnectSocialAccountErrorResponse. A body that is not an object throws in asJsonObject.
        return if (json.asJsonObject.has(MEMBER_ERROR)) {
            context.deserialize(json, ConnectSocialAccountErrorResponse::class.java)
        } else {
            context.deserialize(json, ConnectSocialAccountSuccessResponse::class.java)
        }
    }
}
