/*
 * Sealed result type; the JsonAdapter annotation makes Gson decode it through
 * ConfirmPhoneForgotResponseDeserializer rather than by reflection.
 */
package ru.evtatia.sdk.auth.account.emailChange.method

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.account.emailChange.deserializer.ConfirmPhoneForgotResponseDeserializer

@JsonAdapter(ConfirmPhoneForgotResponseDeserializer::class)
sealed class EmailChangeConfirmPhoneForgotResponse
