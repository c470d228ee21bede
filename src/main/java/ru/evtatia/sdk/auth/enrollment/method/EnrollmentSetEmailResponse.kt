/*
 * Sealed result of setting an email; Gson reads every instance through SetEmailDeserializer.
 */
package ru.evtatia.sdk.auth.enrollment.method

import com.google.gson.annotations.JsonAdapter

import ru.evtatia.sdk.auth.enrollment.deserializer.SetEmailDeserializer

@JsonAdapter(SetEmailDeserializer::class)
sealed class EnrollmentSetEmailResponse
