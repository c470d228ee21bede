/*
 * Sealed base of the confirmation-resend outcomes, which Gson parses with the deserializer named
 * in @JsonAdapter.
 */
package ru.evtatia.sdk.auth.account.phoneChange.method

import com.google.gson.annotations.JsonAdapter

import ru.evtatia.sdk.auth.account.phoneChange.deserializer.ConfirmPhoneResendResponseDeserializer

@JsonAdapter(ConfirmPhoneResendResponseDeserializer::class)
sealed class PhoneChangeConfirmPhoneResendResponse
