/*
 * Sealed result type; Gson decodes it through ConfirmEmailResponseDeserializer, which the
 * JsonAdapter annotation names.
 */
package ru.evtatia.sdk.auth.account.emailChange.method

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.account.emailChange.deserializer.ConfirmEmailResponseDeserializer

@JsonAdapter(ConfirmEmailResponseDeserializer::class)
sealed class EmailChangeConfirmEmailResponse
