/*
 * Sealed result of resending the phone confirmation, which Gson parses through
 * ConfirmPhoneResendDeserializer instead of reflection.
 */
package ru.evtatia.sdk.auth.passwordRecovery.method

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.passwordRecovery.deserializer.ConfirmPhoneResendDeserializer

@JsonAdapter(ConfirmPhoneResendDeserializer::class)
internal sealed class PasswordRecoveryConfirmPhoneResendResponse
