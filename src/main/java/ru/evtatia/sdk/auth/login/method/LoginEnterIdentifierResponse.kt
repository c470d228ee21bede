/*
 * Sealed root of identifier-entry responses; Gson decodes it through
 * EnterIdentifierResponseDeserializer, not reflection.
 */
package ru.evtatia.sdk.auth.login.method

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.login.deserializer.EnterIdentifierResponseDeserializer

@JsonAdapter(EnterIdentifierResponseDeserializer::class)
sealed class LoginEnterIdentifierResponse
