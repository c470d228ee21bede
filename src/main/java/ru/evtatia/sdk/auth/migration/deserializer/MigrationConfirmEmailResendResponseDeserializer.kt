/*
 * Decides whether a confirm-email resend reply is the error or the success variant, based on
 * whether its JSON object carries an error member. It then lets Gson's context fill the picked
 * subtype from the same element.
 */
package ru.evtatia.sdk.auth.migration.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ru.evtatia.sdk.auth.migration.method.MigrationConfirmEmailResendErrorResponse
import ru.evtatia.sdk.auth.migration.method.MigrationConfirmEmailResendResponse
import ru.evtatia.sdk.auth.migration.method.MigrationConfirmEmailResendSuccessResponse
import java.lang.reflect.Type

/**
 * Discriminator key; its presence alone switches the result to the error variant.
 */
private const val MEMBER_ERROR = "error"

internal class MigrationConfirmEmailResendResponseDeserializer : JsonDeserializer<MigrationConfirmEmailResendResponse> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): MigrationConfirmEmailResendResponse {
        // Key presence, not value, decides here: {"error": null} goes to the error branch and an
        // object without the key goes to success; a non-object element makes asJsonObject throw.
        return if (json.asJsonObject.has(MEMBER_ERROR)) {
            context.deserialize(json, MigrationConfirmEmailResendErrorResponse::class.java)
        } else {
            context.deserialize(json, MigrationConfirmEmailResendSuccessResponse::class.java)
        }
    }
}
