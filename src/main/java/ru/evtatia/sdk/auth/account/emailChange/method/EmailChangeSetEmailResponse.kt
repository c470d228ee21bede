package ru.evtatia.sdk.auth.account.emailChange.method

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.account.emailChange.deserializer.SetEmailResponseDeserializer

/**
 * Response of `set-email` method.
 */
@JsonAdapter(SetEmailResponseDeserializer::class)
internal sealed class EmailChangeSetEmailResponse
