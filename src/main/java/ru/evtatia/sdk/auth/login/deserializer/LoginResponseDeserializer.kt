/*
 * Hands each login answer straight to the Gson context under LoginSuccessResponse, without first
 * looking at any member of the JSON.
 */
package ru.evtatia.sdk.auth.login.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import ru.evtatia.sdk.auth.login.method.LoginResponse
import ru.evtatia.sdk.auth.login.method.LoginSuccessResponse

/**
 * LoginResponse has a single variant, LoginSuccessResponse, so every answer is read as it.
 */
internal class LoginResponseDeserializer : JsonDeserializer<LoginResponse> {
    /**
     * Any mismatch between the JSON and LoginSuccessResponse surfaces from the context's own
     * reading, not from a check here.
     */
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): LoginResponse = context.deserialize<LoginSuccessResponse>(json, LoginSuccessResponse::class.java)
}
