/*
 * Sealed base of the confirm-email resend responses; Gson builds it through
 * ConfirmEmailResendResponseDeserializer.
 */
package ru.evtatia.sdk.auth.login.method

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.login.deserializer.ConfirmEmailResendResponseDeserializer

@JsonAdapter(ConfirmEmailResendResponseDeserializer::class)
sealed class LoginConfirmEmailResendResponse
