/*
 * Sealed base of the set-phone outcomes, which Gson parses with the deserializer named in
 * @JsonAdapter.
 */
package ru.evtatia.sdk.auth.account.phoneChange.method

import com.google.gson.annotations.JsonAdapter

import ru.evtatia.sdk.auth.account.phoneChange.deserializer.SetPhoneResponseDeserializer

@JsonAdapter(SetPhoneResponseDeserializer::class)
sealed class PhoneChangeSetPhoneResponse
