package ru.evtatia.sdk.auth.passwordRecovery.method

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.passwordRecovery.deserializer.PasswordRecoveryResponseDeserializer

/**
*  Base class for results of ApiMethodIdentifierPasswordRecovery method.
*
*  @constructor Creates an instance of PasswordRecoveryResponse
*/
@JsonAdapter(PasswordRecoveryResponseDeserializer::class)
sealed class PasswordRecoveryResponse
