/*
 * Sorts set-phone replies into error or success subtypes by whether the JSON object contains an
 * error member. Gson's context then maps the fields of whichever class was selected.
 */
package ru.evtatia.sdk.auth.migration.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ru.evtatia.sdk.auth.migration.method.MigrationSetPhoneErrorResponse
import ru.evtatia.sdk.auth.migration.method.MigrationSetPhoneResponse
import ru.evtatia.sdk.auth.migration.method.MigrationSetPhoneSuccessResponse
import java.lang.reflect.Type

/**
 * Key whose existence alone marks the reply as an error.
 */
private const val MEMBER_ERROR = "error"

internal class MigrationSetPhoneResponseDeserializer : JsonDeserializer<MigrationSetPhoneResponse> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): MigrationSetPhoneResponse {
        // "error": null still takes the error branch, and {} takes the success branch; a
        // non-object element makes asJsonObject throw.
        return if (json.asJsonObject.has(MEMBER_ERROR)) {
            context.deserialize(json, MigrationSetPhoneErrorResponse::class.java)
        } else {
            context.deserialize(json, MigrationSetPhoneSuccessResponse::class.java)
        }
    }
}
