/*
 * Sealed parent of the enrollment process variants, implementing Process; @JsonAdapter makes Gson
 * decode it with EnrollmentProcessDeserializer.
 */
package ru.evtatia.sdk.auth.enrollment.model

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.Process
import ru.evtatia.sdk.auth.enrollment.deserializer.EnrollmentProcessDeserializer

@JsonAdapter(EnrollmentProcessDeserializer::class)
sealed class EnrollmentProcess : Process
