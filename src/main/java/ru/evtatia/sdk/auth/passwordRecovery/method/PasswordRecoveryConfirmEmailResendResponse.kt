/*
 * Sealed result of resending the email confirmation, which Gson parses through
 * ConfirmEmailResendDeserializer instead of reflection.
 */
package ru.evtatia.sdk.auth.passwordRecovery.method

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.passwordRecovery.deserializer.ConfirmEmailResendDeserializer

@JsonAdapter(ConfirmEmailResendDeserializer::class)
internal sealed class PasswordRecoveryConfirmEmailResendResponse
