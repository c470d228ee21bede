/*
 * Sealed root of the email-change steps; @JsonAdapter makes Gson decode this type through
 * ChangeEmailProcessDeserializer.
 */
package ru.evtatia.sdk.auth.account.model

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.Process
import ru.evtatia.sdk.auth.account.emailChange.deserializer.ChangeEmailProcessDeserializer

@JsonAdapter(ChangeEmailProcessDeserializer::class)
sealed class ChangeEmailProcess : Process
