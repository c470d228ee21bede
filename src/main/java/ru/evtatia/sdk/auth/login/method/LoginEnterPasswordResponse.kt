/*
 * Sealed parent of the responses to the password step; Gson sends its decoding to
 * EnterPasswordResponseDeserializer.
 */
package ru.evtatia.sdk.auth.login.method

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.login.deserializer.EnterPasswordResponseDeserializer

@JsonAdapter(EnterPasswordResponseDeserializer::class)
sealed class LoginEnterPasswordResponse
