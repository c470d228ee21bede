/*
 * Sealed result of the enter-password step, which Gson builds through
 * EnterPasswordResponseDeserializer, as named by @JsonAdapter.
 */
package ru.evtatia.sdk.auth.account.passwordChange.method

import com.google.gson.annotations.JsonAdapter

import ru.evtatia.sdk.auth.account.passwordChange.deserializer.EnterPasswordResponseDeserializer

@JsonAdapter(EnterPasswordResponseDeserializer::class)
sealed class PasswordChangeEnterPasswordResponse
