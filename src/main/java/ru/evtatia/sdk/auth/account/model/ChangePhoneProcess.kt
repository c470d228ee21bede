package ru.evtatia.sdk.auth.account.model

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.Process
import ru.evtatia.sdk.auth.account.phoneChange.deserializer.ChangePhoneProcessDeserializer

/**
 * Gson builds subclasses through ChangePhoneProcessDeserializer, chosen by the "step" member.
 */
@JsonAdapter(ChangePhoneProcessDeserializer::class)
sealed class ChangePhoneProcess : Process
