/*
 * Sealed parent of the success and error continue responses; @JsonAdapter makes Gson decode it
 * with SuggestAccountContinueResponseDeserializer.
 */
package ru.evtatia.sdk.auth.enrollment.method

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.enrollment.deserializer.SuggestAccountContinueResponseDeserializer

@JsonAdapter(SuggestAccountContinueResponseDeserializer::class)
sealed class EnrollmentSuggestAccountContinueResponse
