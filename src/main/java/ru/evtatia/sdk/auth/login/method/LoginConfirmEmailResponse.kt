/*
 * Sealed root of email-confirmation responses; Gson decodes it through
 * ConfirmEmailResponseDeserializer instead of reflection.
 */
package ru.evtatia.sdk.auth.login.method

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.login.deserializer.ConfirmEmailResponseDeserializer

@JsonAdapter(ConfirmEmailResponseDeserializer::class)
sealed class LoginConfirmEmailResponse
