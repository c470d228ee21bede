/*
 * Sealed result type; the JsonAdapter annotation makes Gson decode it through
 * ConfirmPhoneResendResponseDeserializer rather than by reflection.
 */
package ru.evtatia.sdk.auth.account.emailChange.method

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.account.emailChange.deserializer.ConfirmPhoneResendResponseDeserializer

@JsonAdapter(ConfirmPhoneResendResponseDeserializer::class)
sealed class EmailChangeConfirmPhoneResendResponse
