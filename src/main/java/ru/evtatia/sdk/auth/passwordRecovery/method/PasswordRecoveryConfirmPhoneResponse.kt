/*
 * Sealed result of the phone confirmation step, which Gson parses through ConfirmPhoneDeserializer
 * instead of reflection.
 */
package ru.evtatia.sdk.auth.passwordRecovery.method

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.passwordRecovery.deserializer.ConfirmPhoneDeserializer

@JsonAdapter(ConfirmPhoneDeserializer::class)
internal sealed class PasswordRecoveryConfirmPhoneResponse
