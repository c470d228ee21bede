/*
 * Sealed result of setting a phone; Gson reads every instance through
 * SetPhoneResponseDeserializer.
 */
package ru.evtatia.sdk.auth.enrollment.method

import com.google.gson.annotations.JsonAdapter

import ru.evtatia.sdk.auth.enrollment.deserializer.SetPhoneResponseDeserializer

@JsonAdapter(SetPhoneResponseDeserializer::class)
sealed class EnrollmentSetPhoneResponse
