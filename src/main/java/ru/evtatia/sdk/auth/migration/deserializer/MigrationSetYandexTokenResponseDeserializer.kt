/*
 * Decides whether a set-Yandex-token reply is read as the error or the success subtype, based on
 * an error member in the JSON object. Gson's context does the remaining field mapping for the
 * chosen class.
 */
package ru.evtatia.sdk.auth.migration.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ru.evtatia.sdk.auth.migration.method.MigrationSetYandexTokenErrorResponse
import ru.evtatia.sdk.auth.migration.method.MigrationSetYandexTokenResponse
import ru.evtatia.sdk.auth.migration.method.MigrationSetYandexTokenSuccessResponse
import java.lang.reflect.Type

/**
 * Only the presence of this key is tested; its value plays no part in the choice.
 */
private const val MEMBER_ERROR = "error"

internal class MigrationSetYandexTokenResponseDeserializer : JsonDeserializer<MigrationSetYandexTokenResponse> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): MigrationSetYandexTokenResponse {
        // An object without the key, such as {}, yields the success response; the error branch is
        // taken even when the value is null, and a non-object element makes asJsonObject throw.
        return if (json.asJsonObject.has(MEMBER_ERROR)) {
            context.deserialize(json, MigrationSetYandexTokenErrorResponse::class.java)
        } else {
            context.deserialize(json, MigrationSetYandexTokenSuccessResponse::class.java)
        }
    }
}
