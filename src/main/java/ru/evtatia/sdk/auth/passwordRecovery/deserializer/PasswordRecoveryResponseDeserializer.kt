/*
 * Gson deserializer that reads the abstract response type by handing the JSON to its concrete
 * class.
 */
package ru.evtatia.sdk.auth.passwordRecovery.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryResponse
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoverySuccessResponse

/**
 * PasswordRecoveryResponse has a single variant, PasswordRecoverySuccessResponse, so every answer is read as it.
 */
internal class PasswordRecoveryResponseDeserializer : JsonDeserializer<PasswordRecoveryResponse> {
    /**
     * Delegating with the concrete class lets Gson's default rules fill
     * PasswordRecoverySuccessResponse. Passing PasswordRecoveryResponse here instead would lead
     * back to a deserializer registered for that type.
     */
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): PasswordRecoveryResponse = context.deserialize<PasswordRecoverySuccessResponse>(json, PasswordRecoverySuccessResponse::class.java)
}
