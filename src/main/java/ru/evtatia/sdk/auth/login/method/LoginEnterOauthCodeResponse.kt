/*
 * Root type for responses to entering an OAuth code; Gson passes every decode of it to
 * LoginEnterOauthCodeResponseDeserializer.
 */
package ru.evtatia.sdk.auth.login.method

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.login.deserializer.LoginEnterOauthCodeResponseDeserializer

@JsonAdapter(LoginEnterOauthCodeResponseDeserializer::class)
sealed class LoginEnterOauthCodeResponse
