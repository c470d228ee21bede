/*
 * Sealed result of the enter-phone step, which Gson parses through EnterPhoneDeserializer instead
 * of reflection.
 */
package ru.evtatia.sdk.auth.passwordRecovery.method

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.passwordRecovery.deserializer.EnterPhoneDeserializer

@JsonAdapter(EnterPhoneDeserializer::class)
internal sealed class PasswordRecoveryEnterPhoneResponse
