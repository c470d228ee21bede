package ru.evtatia.sdk.auth.account.passwordChange.method

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.account.passwordChange.deserializer.ConfirmEmailResendResponseDeserializer

/**
 * Response for Confirm email resend
 */
@JsonAdapter(ConfirmEmailResendResponseDeserializer::class)
sealed class PasswordChangeConfirmEmailResendResponse
