/*
 * Sealed base of the acquire-authorization responses; Gson builds it through the deserializer
 * named in the annotation.
 */
package ru.evtatia.sdk.auth.login.method

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.login.deserializer.LoginAcquireAuthorizationResponseDeserializer

@JsonAdapter(LoginAcquireAuthorizationResponseDeserializer::class)
sealed class LoginAcquireAuthorizationResponse
