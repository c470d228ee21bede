/*
 * Sealed base for confirm-email replies; Gson decodes it through the adapter named below, which
 * chooses the subtype.
 */
package ru.evtatia.sdk.auth.account.passwordChange.method

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.account.passwordChange.deserializer.ConfirmEmailResponseDeserializer

@JsonAdapter(ConfirmEmailResponseDeserializer::class)
sealed class PasswordChangeConfirmEmailResponse
