/*
 * Sealed base for the responses to starting a login, which Gson decodes through
 * LoginResponseDeserializer.
 */
package ru.evtatia.sdk.auth.login.method

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.login.deserializer.LoginResponseDeserializer

@JsonAdapter(LoginResponseDeserializer::class)
sealed class LoginResponse
