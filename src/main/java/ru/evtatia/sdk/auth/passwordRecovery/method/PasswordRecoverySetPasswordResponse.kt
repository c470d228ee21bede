package ru.evtatia.sdk.auth.passwordRecovery.method

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.passwordRecovery.deserializer.SetPasswordDeserializer

/**
 *  Base class for results of ApiMethodSetPassword method.
 *
 *  @constructor Creates an instance of PasswordRecoverySetPasswordResponse
 */
@JsonAdapter(SetPasswordDeserializer::class)
sealed class PasswordRecoverySetPasswordResponse
