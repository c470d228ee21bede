/*
 * Sealed result type of the phone confirmation step, which Gson parses through
 * ConfirmPhoneResponseDeserializer, as named by @JsonAdapter.
 */
package ru.evtatia.sdk.auth.account.passwordChange.method

import com.google.gson.annotations.JsonAdapter

import ru.evtatia.sdk.auth.account.passwordChange.deserializer.ConfirmPhoneResponseDeserializer

@JsonAdapter(ConfirmPhoneResponseDeserializer::class)
sealed class PasswordChangeConfirmPhoneResponse
