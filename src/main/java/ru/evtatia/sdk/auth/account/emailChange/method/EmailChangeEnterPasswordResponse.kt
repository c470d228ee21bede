package ru.evtatia.sdk.auth.account.emailChange.method

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.account.emailChange.deserializer.EnterPasswordResponseDeserializer

/**
 * Response of `enter-password` method.
 */
@JsonAdapter(EnterPasswordResponseDeserializer::class)
internal sealed class EmailChangeEnterPasswordResponse
