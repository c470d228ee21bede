/*
 * Sealed result of the set-password step, which Gson parses through
 * SetPasswordResponseDeserializer, as named by @JsonAdapter.
 */
package ru.evtatia.sdk.auth.account.passwordChange.method

import com.google.gson.annotations.JsonAdapter

import ru.evtatia.sdk.auth.account.passwordChange.deserializer.SetPasswordResponseDeserializer

@JsonAdapter(SetPasswordResponseDeserializer::class)
sealed class PasswordChangeSetPasswordResponse
