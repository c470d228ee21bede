/*
 * Sealed base for the password-recovery step models decoded from JSON.
 */
package ru.evtatia.sdk.auth.passwordRecovery.model

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.Process
import ru.evtatia.sdk.auth.passwordRecovery.deserializer.PasswordRecoveryProcessDeserializer

/**
 * Gson cannot build this abstract type itself, so decoding goes through this deserializer.
 */
@JsonAdapter(PasswordRecoveryProcessDeserializer::class)
sealed class PasswordRecoveryProcess : Process
