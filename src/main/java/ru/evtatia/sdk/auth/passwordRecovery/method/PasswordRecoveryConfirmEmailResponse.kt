/*
 * Sealed result of the email confirmation step, which Gson parses through ConfirmEmailDeserializer
 * instead of reflection.
 */
package ru.evtatia.sdk.auth.passwordRecovery.method

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.passwordRecovery.deserializer.ConfirmEmailDeserializer

@JsonAdapter(ConfirmEmailDeserializer::class)
internal sealed class PasswordRecoveryConfirmEmailResponse
