/*
 * Sealed base for confirm-phone responses, which Gson deserializes through
 * ConfirmPhoneDeserializer because of @JsonAdapter.
 */
package ru.evtatia.sdk.auth.enrollment.method

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.enrollment.deserializer.ConfirmPhoneDeserializer

@JsonAdapter(ConfirmPhoneDeserializer::class)
internal sealed class EnrollmentConfirmPhoneResponse
