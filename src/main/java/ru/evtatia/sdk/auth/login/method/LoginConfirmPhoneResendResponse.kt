/*
 * Sealed root of phone-confirmation resend responses; Gson builds instances via
 * ConfirmPhoneResendResponseDeserializer, not reflection.
 */
package ru.evtatia.sdk.auth.login.method

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.login.deserializer.ConfirmPhoneResendResponseDeserializer

@JsonAdapter(ConfirmPhoneResendResponseDeserializer::class)
sealed class LoginConfirmPhoneResendResponse
