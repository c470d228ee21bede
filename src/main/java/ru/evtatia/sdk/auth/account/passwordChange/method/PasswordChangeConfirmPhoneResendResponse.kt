/*
 * Sealed result type for resending the phone confirmation, which Gson builds through
 * ConfirmPhoneResendResponseDeserializer, named by @JsonAdapter, as one of its subclasses.
 */
package ru.evtatia.sdk.auth.account.passwordChange.method

import com.google.gson.annotations.JsonAdapter

import ru.evtatia.sdk.auth.account.passwordChange.deserializer.ConfirmPhoneResendResponseDeserializer

@JsonAdapter(ConfirmPhoneResendResponseDeserializer::class)
sealed class PasswordChangeConfirmPhoneResendResponse
