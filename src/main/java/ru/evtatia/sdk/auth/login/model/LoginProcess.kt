/*
 * Root of the login step models; Gson decodes values declared as LoginProcess through
 * LoginProcessDeserializer.
 */
package ru.evtatia.sdk.auth.login.model

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.Process
import ru.evtatia.sdk.auth.login.deserializer.LoginProcessDeserializer

@JsonAdapter(LoginProcessDeserializer::class)
sealed class LoginProcess : Process
