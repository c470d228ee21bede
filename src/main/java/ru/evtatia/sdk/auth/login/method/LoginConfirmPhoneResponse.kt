/*
 * Sealed root of phone-confirmation responses, decoded by Gson through
 * ConfirmPhoneResponseDeserializer rather than reflection.
 */
package ru.evtatia.sdk.auth.login.method

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.login.deserializer.ConfirmPhoneResponseDeserializer

@JsonAdapter(ConfirmPhoneResponseDeserializer::class)
sealed class LoginConfirmPhoneResponse
