package ru.evtatia.sdk.auth.account.emailChange.method

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.account.emailChange.deserializer.ConfirmPhoneResponseDeserializer

/**
 * Response of `confirm-phone` method.
 */
@JsonAdapter(ConfirmPhoneResponseDeserializer::class)
internal sealed class EmailChangeConfirmPhoneResponse
